/*
 * Formats a payment outcome into one delimited string, and keeps one static string that a sets.
 */
package com.alipay.android.app.sdk;

public class Result {

    private static String a;
    
    public static void a(String s){
        a = s;
    }

    public static String formatResult(int aResultStatus, String aMemo, String aResult) {
        int resultStatus = aResultStatus;
        String memo = aMemo;
        String result = aResult;

        // For example, 1, "ok", "x" gives resultStatus={1};memo={ok};result={x}; null arguments
        // appear as null.
        String strRet = "resultStatus={" + resultStatus + "};memo={" + memo + "};result={"
                + result + "}";
        return strRet;
    }

    
}
