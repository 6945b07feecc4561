// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (no Maven registry
// serves the embedding): the engine a plugin is attached to, handed over in
// FlutterPlugin.FlutterPluginBinding. With no Dart runtime here, it holds only its renderer and the
// plugins added to it (one per class, as the embedding keeps them), its Dart executor and lifecycle channel.
// No plugin here is activity-aware, so its activity control surface takes no result.
package io.flutter.embedding.engine;

import flutter.plugin.FlutterPlugin;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.embedding.engine.plugins.PluginRegistry;
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface;
import io.flutter.embedding.engine.renderer.FlutterRenderer;
import io.flutter.embedding.engine.systemchannels.LifecycleChannel;
import java.util.LinkedHashMap;
import java.util.Map;

public class FlutterEngine {
    private final FlutterRenderer renderer = new FlutterRenderer();
    private final DartExecutor dartExecutor = new DartExecutor();
    private final LifecycleChannel lifecycleChannel = new LifecycleChannel();
    private boolean destroyed;
    private final Map<Class<? extends FlutterPlugin>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final PluginRegistry registry = new PluginRegistry() {
        @Override
        public void add(FlutterPlugin plugin) {
            plugins.putIfAbsent(plugin.getClass(), plugin);
        }

        @Override
        public void remove(Class<? extends FlutterPlugin> pluginClass) {
            plugins.remove(pluginClass);
        }
    };

    public FlutterRenderer getRenderer() {
        return renderer;
    }

    public PluginRegistry getPlugins() {
        return registry;
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }

    public ActivityControlSurface getActivityControlSurface() {
        return new ActivityControlSurface() {
            @Override
            public boolean onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
                return false;
            }

            @Override
            public boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                return false;
            }
        };
    }

    public LifecycleChannel getLifecycleChannel() {
        return lifecycleChannel;
    }

    /** Detaches every plugin; the engine is not used after this. */
    public void destroy() {
        for (FlutterPlugin plugin : new java.util.ArrayList<>(plugins.values())) {
            registry.remove(plugin.getClass());
        }
        destroyed = true;
    }

    /** The embedding's destroy() under the obfuscated name a caller gives it. */
    public void a() {
        destroy();
    }

    public boolean isDestroyed() {
        return destroyed;
    }
}
