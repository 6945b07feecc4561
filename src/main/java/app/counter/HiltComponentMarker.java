package app.counter;

/**
 * Interface implemented by the generated component of {@link StampBookletsFragment}.
 */
public interface HiltComponentMarker {}
