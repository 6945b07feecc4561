package app.res;

/**
 * Order matters: code indexing into this array depends on each position.
 */
public final class AttributeIds {
    // Attribute resource ids
    public static final int[] styleAttrs = {2130968864, 2130969086, 2130970147};
}
