package spec;

/**
 * Settings of a strategy; a new one holds the defaults.
 */
public final class StrategySettings {
}
