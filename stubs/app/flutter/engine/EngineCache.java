// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngineCache, under the name
// the tree gives it (no Maven registry serves the embedding): the app-wide engines kept by id, the
// same ones FlutterEngineCache holds; putting null removes the id.
package app.flutter.engine;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.FlutterEngineCache;
import java.util.HashMap;
import java.util.Map;

public class EngineCache {
    private static EngineCache instance;

    public final Map<String, FlutterEngine> engines = new HashMap<>();

    public static EngineCache getInstance() {
        if (instance == null) {
            instance = new EngineCache();
        }
        return instance;
    }

    public void put(String engineId, FlutterEngine engine) {
        if (engine != null) {
            engines.put(engineId, engine);
        } else {
            engines.remove(engineId);
        }
        FlutterEngineCache.getInstance().put(engineId, engine);
    }
}
