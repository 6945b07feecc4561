/*
 * Publishes the method channel once the Flutter renderer reports its first displayed frame: the
 * listener unregisters itself from the renderer, then stores the channel in the plugin's holder,
 * where waiting collectors pick it up.
 */
package app.profile.flutter

import flutter.plugin.FlutterPlugin
import io.flutter.embedding.engine.renderer.FlutterUiDisplayListener
import profile.channel.ProfileMethodChannel

internal class FirstFrameListener(
    private val binding: FlutterPlugin.FlutterPluginBinding,
    private val plugin: ProfileFlutterPlugin,
    private val channel: ProfileMethodChannel,
) : FlutterUiDisplayListener {

    override fun onFlutterUiNoLongerDisplayed() {
    }

    override fun onFlutterUiDisplayed() {
        // Stop listening and make the channel available to collectors.
        binding.engine.renderer.removeIsDisplayingFlutterUiListener(this)
        plugin.bindingHolder.value = channel
    }
}
