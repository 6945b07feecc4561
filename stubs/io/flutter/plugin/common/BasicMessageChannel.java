// Stand-in for the Flutter embedding's io.flutter.plugin.common.BasicMessageChannel (no Maven
// registry serves the embedding): only the Reply callback type that the app's messages hold.
package io.flutter.plugin.common;

public final class BasicMessageChannel<T> {

    /** Receives the answer to one message. */
    public interface Reply<T> {
        void reply(T reply);
    }
}
