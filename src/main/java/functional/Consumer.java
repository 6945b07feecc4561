package functional;

/**
 * The consumer type that app.network3's Callback2 and Listener (and app.serialization.NoOpComponent) implement; they
 * declare no member of it, so it has none. Written in issue 12 (session 8) from its implementers.
 */
public interface Consumer {
}
