/*
 * Exposes one static array of eleven int values kept in declared order.
 */
package app.ui.style;

public final class TextWithCountStyleable {
    public static final int[] ATTRIBUTES = {16842766, 16842901, 16842904, 16843087, 16843119, 16843121, 2130968635, 2130969040, 2130969041, 2130969042, 2130969871};
}
