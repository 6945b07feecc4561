// Stand-in for the Flutter embedding's io.flutter.embedding.engine.renderer.FlutterRenderer (no Maven registry
// serves the embedding): keeps the listeners to tell when Flutter UI shows. With no Dart runtime here no frame is
// ever drawn, so none is told, and the viewport metrics a FlutterView sends size nothing.
package io.flutter.embedding.engine.renderer;

import java.util.LinkedHashSet;
import java.util.Set;

public class FlutterRenderer {
    private final Set<FlutterUiDisplayListener> listeners = new LinkedHashSet<>();

    public void addIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.add(listener);
    }

    public void removeIsDisplayingFlutterUiListener(FlutterUiDisplayListener listener) {
        listeners.remove(listener);
    }

    public void setViewportMetrics(ViewportMetrics viewportMetrics) {
    }

    /** The view's size and its system insets, in physical pixels (the fields the app sets). */
    public static final class ViewportMetrics {
        public int viewPaddingTop = 0;
        public int viewInsetTop = 0;
        public int viewInsetBottom = 0;
    }
}
