package com.eldevex.albertheijn.data.domain.bsl;

/**
 * Result of "best guess" sorting for a {@link ShoppingListLine}.
 */
public enum SortResult {
    /**
     * Product is found in the shopping list
     * and a location is known for this product.
     */
    PRODUCT_KNOWN_SORT_KNOWN("A"),

    /**
     * Product is found in the shopping list
     * but no location is known for this product.
     */
    PRODUCT_KNOWN_SORT_UNKNOWN("B"),

    /**
     * Product is unknown
     * (all products that are not barcode, new product, recipe or found in the shopping list)
     */
    PRODUCT_UNKNOWN("C"),

    /**
     * Product is a new/recipe/manual included product without a known location
     */
    PRODUCT_SORT_UNKNOWN("D");

    private final String name;

    private SortResult(String s) {
        name = s;
    }

    /**
     * Matches the one-letter code, ignoring case, such as "a" giving PRODUCT_KNOWN_SORT_KNOWN. An
     * unknown code or null gives null.
     */
    public static SortResult fromString(String n) {
        for (SortResult r : SortResult.values()) {
            if (r.name.equalsIgnoreCase(n)) {
                return r;
            }
        }
        return null;
    }

    /**
     * Returns the one-letter code rather than the constant name, which fromString reverses.
     */
    public String toString() {
        return this.name;
    }

    /**
     * Follows declaration order, so the order of the constants is significant. The last constant
     * has no next value and returns null, e.g. D.next().
     */
    public SortResult next() {
        SortResult[] values = SortResult.values();
        for (int i = 0; i < values.length - 1; i++) {
            if (values[i].name.equals(name)) {
                return values[i + 1];
            }
        }
        return null;
    }

    /**
     * The first constant has no previous value, so A.previous() returns null.
     */
    public SortResult previous() {
        SortResult[] values = SortResult.values();
        for (int i = 1; i < values.length; i++) {
            if (values[i].name.equals(name)) {
                return values[i - 1];
            }
        }
        return null;
    }

}
