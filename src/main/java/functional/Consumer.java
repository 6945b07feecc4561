package functional;

/**
 * The consumer type that app.network3's Callback2 and Listener (and app.serialization.NoOpComponent) implement; they
 * declare no member of it, so it has none.
 */
public interface Consumer {
}
