package strings;

/**
 * Finishes a toString built in a StringBuilder: appends the value and the suffix, returns the text.
 */
public final class ToStringHelper {
    private ToStringHelper() {
    }

    public static String appendToString(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }
}
