// Stand-in for the Flutter embedding's io.flutter.embedding.engine.dart.DartExecutor, under the name the
// tree gives it (no Maven registry serves the embedding): here only its entrypoint, a Dart function of a
// library in the app bundle.
package app.flutter.dart;

import io.flutter.embedding.engine.dart.DartExecutor;

public class DartRunner {

    public static class Entrypoint extends DartExecutor.DartEntrypoint {
        public final String pathToBundle;
        public final String dartEntrypointLibrary;
        public final String dartEntrypointFunctionName;

        public Entrypoint(String pathToBundle, String dartEntrypointLibrary, String dartEntrypointFunctionName) {
            this.pathToBundle = pathToBundle;
            this.dartEntrypointLibrary = dartEntrypointLibrary;
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }
    }
}
