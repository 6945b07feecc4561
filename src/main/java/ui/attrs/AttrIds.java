/*
 * Holds one shared static array of five integer ids.
 */
package ui.attrs;

public final class AttrIds {
    // Attribute resource ids.
    public static final int[] attrIds = {2130969150, 2130969151, 2130969152, 2130969153, 2130969154};
}
