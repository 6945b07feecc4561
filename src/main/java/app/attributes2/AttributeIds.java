package app.attributes2;

public final class AttributeIds {
    // Two framework attributes followed by the app's own attribute ids.
    public static final int[] attributeIds = {
            android.R.attr.minWidth,
            android.R.attr.minHeight,
            2130968793,
            2130968794,
            2130968795,
            2130968797,
            2130968798,
            2130968799,
            2130969016,
            2130969017,
            2130969019,
            2130969020,
            2130969022
    };
}
