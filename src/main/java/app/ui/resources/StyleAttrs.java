/*
 * Holds one public static int array with a single fixed entry.
 */
package app.ui.resources;

public final class StyleAttrs {

    public static final int[] styleIds = {2130970255};
}
