package range;

/**
 * Default of a packed range's bounds.
 */
public final class RangeDefaults {
    public static final int VALUE = 0;

    private RangeDefaults() {
    }
}
