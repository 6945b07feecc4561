package app.resources;

/**
 * Index order must match the styleable declaration that the attributes are read with.
 */
public final class ThemeAttributes {

    // Attribute resource ids of a styleable.
    public static final int[] themeAttrIds =
        {2130968745, 2130969354, 2130969891, 2130970147, 2130970152, 2130970176};
}
