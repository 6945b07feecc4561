/*
 * Implements both plugin lifecycle callbacks as empty bodies, so attaching or detaching does
 * nothing.
 */
package app.plugins

import flutter.plugin.FlutterPlugin

/**
 * A No-Operation implementation of [FlutterPlugin].
 */
class NoOpFlutterPlugin : FlutterPlugin {
  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {}

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
  }
}
