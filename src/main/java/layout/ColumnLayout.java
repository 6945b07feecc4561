package layout;

/**
 * String building helper.
 */
public final class ColumnLayout {
    private ColumnLayout() {
    }

    /** A builder that holds the three parts in order, for example ("<", "a", ">") holds "<a>". */
    public static StringBuilder builderOf(String first, String second, String third) {
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        builder.append(third);
        return builder;
    }
}
