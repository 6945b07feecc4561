/*
 * One shared zero-length int array; having no elements, it cannot be modified.
 */
package maps.bridge;

public final class EmptyIntArrays {
    public static final int[] EMPTY_INTS = new int[0];
}
