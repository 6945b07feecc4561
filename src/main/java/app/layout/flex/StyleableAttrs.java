/*
 * Holds two fixed arrays of attribute resource ids, twelve in flexAttrs and ten in itemAttrs, each
 * listed in ascending order.
 */
package app.layout.flex;

public final class StyleableAttrs {
    public static final int[] flexAttrs = {
            2130968644,
            2130968645,
            2130969100,
            2130969101,
            2130969102,
            2130969235,
            2130969236,
            2130969391,
            2130969605,
            2130969893,
            2130969894,
            2130969895
    };

    public static final int[] itemAttrs = {
    2130969415,
    2130969470,
    2130969471,
    2130969472,
    2130969483,
    2130969484,
    2130969485,
    2130969486,
    2130969488,
    2130969492
    };

}
