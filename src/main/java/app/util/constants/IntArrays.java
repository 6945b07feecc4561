package app.util.constants;

/** Shared constant int arrays. */
public final class IntArrays {

    /** An array with a length of 0. Use this instead of re-creating a new empty array. */
    public static final int[] EMPTY_INTS = new int[] {};
}
