// Stand-in for the Flutter embedding's io.flutter.plugin.platform.PlatformViewRegistry (no Maven
// registry serves the embedding): where a plugin registers native views, handed over in
// FlutterPlugin.FlutterPluginBinding. The plugins here call none of its members.
package io.flutter.plugin.platform;

public interface PlatformViewRegistry {
}
