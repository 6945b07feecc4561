// Stand-in for io.flutter.plugins.GeneratedPluginRegistrant, the class the Flutter tool generates from the
// Dart module's pub plugins (no Maven registry serves it, and the Dart module is not in this tree): with no
// pub plugins here, it adds none to the engine.
package io.flutter.plugins;

import io.flutter.embedding.engine.FlutterEngine;

public final class GeneratedPluginRegistrant {
    public static void registerWith(FlutterEngine flutterEngine) {
    }
}
