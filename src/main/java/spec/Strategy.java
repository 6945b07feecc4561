package spec;

/**
 * A strategy: its id, colour handling, mode, settings and flags.
 */
public final class Strategy {
    public final int id;
    public final ColorSpec colorSpec;
    public final int mode;
    public final StrategySettings settings;
    public final int flags;

    public Strategy(int id, ColorSpec colorSpec, int mode, StrategySettings settings, int flags) {
        this.id = id;
        this.colorSpec = colorSpec;
        this.mode = mode;
        this.settings = settings;
        this.flags = flags;
    }
}
