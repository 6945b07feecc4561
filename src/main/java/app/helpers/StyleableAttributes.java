/*
 * Static holder for attribute id arrays, each filled once in the static initializer. In every
 * array the ids are in ascending order, so the position of an id in its array is the index used to
 * read it from a TypedArray obtained with that array.
 */
package app.helpers;

public final class StyleableAttributes {
    public static final int[] attrIdsFour;
    public static final int[] attrIdsLarge;
    public static final int[] attrIdsPair;
    public static final int[] attrIdsPrimary;
    public static final int[] attrIdsQuaternary;
    public static final int[] attrIdsSecondary;
    public static final int[] attrIdsSharedTriple;
    public static final int[] attrIdsSingle;
    public static final int[] attrIdsSingleton;
    public static final int[] attrIdsTertiary;
    public static final int[] attrIdsTriple;
    /** CenteredIconButton's attributes: text colour, icon, text (ascending ids, as obtainStyledAttributes needs). */
    public static final int[] centeredIconButtonAttrs;

    static {
        // Some ids recur across arrays. For example, 2130968639 is in attrIdsQuaternary,
        // attrIdsTriple and attrIdsSharedTriple, and 16842904 is in attrIdsSecondary,
        // attrIdsQuaternary and attrIdsFour. Each array is indexed on its own.
        attrIdsTertiary = new int[]{2130969802, 2130969803, 2130969804, 2130969862, 2130969863, 2130969864, 2130969900};
        attrIdsSecondary = new int[]{16842901, 16842904, 2130968701};
        attrIdsPrimary = new int[]{2130969003, 2130969985, 2130969987, 2130970147, 2130970150};
        attrIdsQuaternary = new int[]{16842904, 2130968636, 2130968639};
        attrIdsPair = new int[]{2130969350, 2130969708};
        attrIdsSingle = new int[]{2130969498};
        attrIdsFour = new int[]{16842804, 16842904, 16843087, 2130969836};
        // attrIdsLarge holds 19 ids. Inserting one anywhere shifts the TypedArray index of every
        // later entry, so readers of those indices would have to change too.
        attrIdsLarge = new int[]{2130969144, 2130969145, 2130969146, 2130969147, 2130969148, 2130969149, 2130969155,
                2130969156, 2130969157, 2130969177, 2130969178, 2130969184, 2130969185, 2130969187, 2130969190, 2130969191,
                2130969518, 2130969963, 2130970243};
        attrIdsTriple = new int[]{2130968635, 2130968639, 2130969066};
        attrIdsSharedTriple = new int[]{2130968639, 2130969064, 2130969066};
        attrIdsSingleton = new int[]{2130968634};
        centeredIconButtonAttrs = new int[]{android.R.attr.textColor, android.R.attr.src, android.R.attr.text};
    }
}
