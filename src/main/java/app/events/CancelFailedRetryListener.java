package app.events;

/**
 * How a tagged field's integer is written; the event handlers' fields all use DEFAULT.
 */
public enum CancelFailedRetryListener {
    DEFAULT
}
