// Stand-in for the Flutter embedding's io.flutter.embedding.engine.loader.FlutterLoader (no Maven registry
// serves the embedding): made with the JNI and the executor the registry gives it; with no native engine to
// initialise, it does nothing more.
package io.flutter.embedding.engine.loader;

import io.flutter.embedding.engine.FlutterJNI;
import java.util.concurrent.ExecutorService;

public class FlutterLoader {
    /** Where the app bundle's Dart assets stand (the embedding's application info). */
    public final ApplicationInfo jniCallbacks = new ApplicationInfo();

    public static class ApplicationInfo {
        public final String bundlePath = "flutter_assets";
    }

    public FlutterLoader(FlutterJNI flutterJNI, ExecutorService executorService) {
    }
}
