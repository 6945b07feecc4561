/*
 * Creates a Locale.LanguageRange from a range string.
 */
package app.locale;

import java.util.Locale;

public final class LanguageRanges {
    public static Locale.LanguageRange createLanguageRange(String range) {
        // The JDK constructor throws NullPointerException for null and IllegalArgumentException
        // for an ill-formed range.
        return new Locale.LanguageRange(range);
    }
}
