// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine (no Maven registry
// serves the embedding): the engine a plugin is attached to, handed over in
// FlutterPlugin.FlutterPluginBinding. With no Dart runtime here, it holds nothing; the plugins in the
// build call none of its members.
package io.flutter.embedding.engine;

public class FlutterEngine {
}
