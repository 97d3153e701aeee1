/*
 * Reports the result code of an action on a record back to the caller.
 */
package cn.talvotor.shell.account.layout15;

public interface ActionResultCallback
{
    void onResult(String recordID, String prosnID, String resultCode);
}
