// Stand-in for the Flutter embedding's io.flutter.embedding.engine.systemchannels.LifecycleChannel (no Maven
// registry serves the embedding): tells Dart the app's lifecycle state. With no Dart runtime here, it keeps
// the last window focus it was told.
package io.flutter.embedding.engine.systemchannels;

public class LifecycleChannel {
    private boolean lastFocus = false;

    public void aWindowFocusChanged(boolean hasFocus) {
        lastFocus = hasFocus;
    }
}
