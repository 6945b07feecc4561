package spec;

/**
 * The colour handling a strategy is built with.
 */
public enum ColorSpec {
    DEFAULT
}
