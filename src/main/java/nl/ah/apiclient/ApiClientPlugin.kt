package nl.ah.apiclient

import flutter.plugin.FlutterPlugin
import flutter.plugin.FlutterPlugin.FlutterPluginBinding

/**
 * Implements the Flutter plugin lifecycle with empty attach and detach callbacks, keeping no state
 * between them.
 */
public class ApiClientPlugin : FlutterPlugin {
  override fun onAttachedToEngine(binding: FlutterPluginBinding) {
  }

  override fun onDetachedFromEngine(binding: FlutterPluginBinding) {
  }
}
