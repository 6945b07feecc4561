// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngineGroup (no Maven registry
// serves the embedding): makes engines that share one native runtime; each made engine runs the options'
// entrypoint on its Dart executor (which, with no Dart runtime here, runs nothing).
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;
import java.util.ArrayList;
import java.util.List;

public class FlutterEngineGroup {
    private final List<FlutterEngine> activeEngines = new ArrayList<>();

    public FlutterEngineGroup(Context context, String[] dartVmArgs) {
    }

    public FlutterEngine createAndRunEngine(Options options) {
        FlutterEngine engine = new FlutterEngine();
        DartExecutor.DartEntrypoint entrypoint = options.b != null ? options.b : DartExecutor.DartEntrypoint.createDefault();
        engine.getDartExecutor().executeDartEntrypoint(entrypoint, options.c);
        activeEngines.add(engine);
        return engine;
    }

    /** The entrypoint (b) and its arguments (c) of an engine to make. */
    public static class Options {
        public final Context context;
        public DartExecutor.DartEntrypoint b;
        public List<String> c;

        public Options(Context context) {
            this.context = context;
        }
    }
}
