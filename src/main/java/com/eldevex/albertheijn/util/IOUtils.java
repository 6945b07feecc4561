package com.eldevex.albertheijn.util;

import java.text.Normalizer;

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
     * The text with its accented letters as their plain letters (é as e), so that an SMS holds only
     * characters that every phone sends as one.
     */
    public static String convertSpecialChars(String text) {
        return Normalizer.normalize(text, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
    }
}
