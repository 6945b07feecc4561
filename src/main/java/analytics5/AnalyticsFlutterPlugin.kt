/*
 * Registers as a Flutter plugin whose engine attach and detach callbacks both do nothing.
 */
package analytics5

import flutter.plugin.FlutterPlugin

class AnalyticsFlutterPlugin : FlutterPlugin {

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
