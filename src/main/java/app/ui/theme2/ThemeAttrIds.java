/*
 * Holds four theme attribute ids, in a fixed order, as one static int array.
 */
package app.ui.theme2;

public final class ThemeAttrIds {
    public static final int[] themeAttrIds = {
        2130970250,
        2130970251,
        2130970252,
        2130970253,
    };
}
