// Stand-in for the Flutter embedding's io.flutter.embedding.engine.renderer.FlutterUiDisplayListener (no Maven
// registry serves the embedding): told when the engine starts and stops showing Flutter UI.
package io.flutter.embedding.engine.renderer;

public interface FlutterUiDisplayListener {
    void onFlutterUiDisplayed();

    void onFlutterUiNoLongerDisplayed();
}
