/*
 * Holds two constant integer arrays, of two and seven entries, as shared static tables.
 */
package Z1;

public final class AttributeIds {

    public static final int[] containerAttrs = {2130969396, 2130969973};

    public static final int[] childLayoutAttrs = {16842931, 2130969416, 2130969417, 2130969418, 2130969467, 2130969480, 2130969481};
}
