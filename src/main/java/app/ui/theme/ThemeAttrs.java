/*
 * Holds four int constants in a public static array that callers read by index.
 */
package app.ui.theme;

public final class ThemeAttrs {
    public static final int[] attrs = {2130968739, 2130969069, 2130969702, 2130970118};
}
