package unnamed;

/**
 * The string concatenation of the coded-light SDK: a StringBuilder that starts with the given text.
 */
public final class HtmlBuilder {
    private HtmlBuilder() {
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder begin(String text) {
        return new StringBuilder(text);
    }
}
