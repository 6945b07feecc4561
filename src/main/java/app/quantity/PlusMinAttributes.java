/*
 * Holds one array of five attribute ids whose order is fixed.
 */
package app.quantity;

/**
 * Styleable attribute ids.
 */
public final class PlusMinAttributes {
    public static final int[] ATTRS = {2130968926, 2130969195, 2130969205, 2130969285, 2130969927};
}
