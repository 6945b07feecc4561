package com.eldevex.albertheijn.util;

/**
 * Text helpers for what the app reads and sends.
 */
public final class IOUtils {

    private IOUtils() {
    }

    /**
     * The text without its carriage returns and line feeds.
     */
    public static String removeCRLFFromString(String text) {
        return text == null ? null : text.replace("\r", "").replace("\n", "");
    }

    /**
     * The text in plain characters that an SMS carries: accents dropped, the euro sign written out.
     */
    public static String convertSpecialChars(String text) {
        if (text == null) {
            return null;
        }
        String plain = java.text.Normalizer.normalize(text, java.text.Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return plain.replace("\u20ac", "EUR");
    }
}
