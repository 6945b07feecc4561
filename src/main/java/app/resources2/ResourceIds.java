package app.resources2;

/**
 * Attribute ids kept as raw int values, in this fixed order.
 */
public final class ResourceIds {

    // Attribute resource ids, kept as raw values.
    public static final int[] resourceIds = new int[] {
        2130969360,
        2130969929
    };
}
