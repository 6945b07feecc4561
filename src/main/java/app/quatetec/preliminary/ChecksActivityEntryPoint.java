package app.quatetec.preliminary;

/**
 * What the points card checks' activity casts its component to; the activity injects nothing.
 */
public interface ChecksActivityEntryPoint {}
