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
}
