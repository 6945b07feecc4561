/*
 * Maps four time spans to lowercase names, which are used both for parsing and for display.
 */
package com.eldevex.albertheijn.data.domain.recipe;

public enum Period {

    DAY("day"), WEEK("week"), MONTH("month"), YEAR("year");

    private final String name;

    private Period(final String s) {
        this.name = s;
    }

    /**
     * Matching ignores case, so "Week" gives WEEK. Unknown or null input returns null instead of
     * throwing.
     */
    public static Period fromString(final String theName) {
        for (final Period period : Period.values()) {
            if (period.name.equalsIgnoreCase(theName)) {
                return period;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return this.name;
    }

}
