package app.util7;

import java.util.regex.Pattern;

/**
 * Holds a zero constant; the compiled pattern is not kept.
 */
public final class PlaceholderConstants {

    public static final int ZERO;

    static {
        ZERO = 0;
        // Matches each ${...} and captures the shortest content inside it.
        Pattern.compile("\\$\\{(.*?)\\}");
    }

}
