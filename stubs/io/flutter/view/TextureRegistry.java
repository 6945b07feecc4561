// Stand-in for the Flutter embedding's io.flutter.view.TextureRegistry (no Maven registry serves the
// embedding): the engine's textures, which FlutterPlugin.FlutterPluginBinding hands to a plugin. The
// plugins here call none of its members.
package io.flutter.view;

public interface TextureRegistry {
}
