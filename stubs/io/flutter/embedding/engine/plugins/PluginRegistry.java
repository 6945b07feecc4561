// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.PluginRegistry (no Maven registry
// serves the embedding): the engine's registry that the app's PluginConfigurers add their plugins to. The
// code calls add and remove only.
package io.flutter.embedding.engine.plugins;

import flutter.plugin.FlutterPlugin;

public interface PluginRegistry {
    void add(FlutterPlugin plugin);

    void remove(Class<? extends FlutterPlugin> pluginClass);
}
