/*
 * Registers as a Flutter plugin but does nothing on engine attach or detach.
 */
package app.flow2

import flutter.plugin.FlutterPlugin

class FlowPlugin: FlutterPlugin {
    
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    }
}
