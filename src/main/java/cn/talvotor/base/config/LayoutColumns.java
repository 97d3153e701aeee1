/*
 * Maps layout names to a column count and tests an index against that count.
 */
package cn.talvotor.base.config;

public class LayoutColumns {
    /**
     * Matching is exact and case-sensitive. Unknown names fall through to 0, as do "layout1",
     * "layout4", "layout5" and "layout7". A null layout throws NullPointerException.
     */
    public static int columnsFor(String layout) {
        if (layout.equals("layout14")) return 5;
        if (layout.equals("layout15")) return 4;
        if (layout.equals("layout1")) return 0;
        if (layout.equals("layout2")) return 5;
        if (layout.equals("layout3")) return 5;
        if (layout.equals("layout4")) return 0;
        if (layout.equals("layout5")) return 0;
        if (layout.equals("layout6")) return 5;
        if (layout.equals("layout7")) return 0;
        if (layout.equals("layout8")) return 4;
        if (layout.equals("layout9")) return 6;
        if (layout.equals("layout10")) return 9;
        if (layout.equals("layout11")) return 5;
        if (layout.equals("layout12")) return 5;
        if (layout.equals("layout13")) return 4;
        if (layout.equals("layout16")) return 9;
        if (layout.equals("layout17")) return 6;
        if (layout.equals("layout18")) return 6;
        if (layout.equals("layout19")) return 6;
        if (layout.equals("layout20")) return 5;
        if (layout.equals("layout21")) return 6;
        if (layout.equals("layout22")) return 5;
        return 0;
    }

    /**
     * The test is strictly greater than. For "layout8" (4 columns), index 4 gives false and index
     * 5 gives true. With a count of 0, any positive index exceeds it.
     */
    public static boolean exceedsColumns(String layout, int index) {
        return index > columnsFor(layout);
    }
}
