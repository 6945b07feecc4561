// Stand-in for the Flutter embedding's io.flutter.embedding.engine.loader.FlutterLoader (no Maven registry
// serves the embedding): finds the app's Flutter assets. With no native engine to initialise, the bundle is
// at the embedding's default assets folder.
package io.flutter.embedding.engine.loader;

import io.flutter.embedding.engine.FlutterJNI;
import java.util.concurrent.ExecutorService;

public class FlutterLoader {

    public FlutterLoader(FlutterJNI flutterJNI, ExecutorService executorService) {
    }

    public String findAppBundlePath() {
        return "flutter_assets";
    }
}
