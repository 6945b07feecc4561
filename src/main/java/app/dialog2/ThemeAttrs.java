/*
 * Holds one shared array; an attribute's index in a styled lookup is its position here.
 */
package app.dialog2;

/**
 * Styleable attribute ids.
 */
public final class ThemeAttrs {
    public static final int[] attributes = new int[]{16842754, 2130968690, 2130968691, 2130968876, 2130969327, 2130969891, 2130970046, 2130970047, 2130970048, 2130970049};
}
