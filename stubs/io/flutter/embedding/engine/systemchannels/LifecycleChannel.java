// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.LifecycleChannel (no Maven
// registry serves the embedding): tells Dart the app's lifecycle state. With no Dart runtime here, there is
// no one to tell.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    public void aWindowFocusChanged(boolean hasFocus) {
    }
}
