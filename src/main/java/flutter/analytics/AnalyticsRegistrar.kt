/*
 * Registers the Flutter analytics plugin in a plugin registry and hands it the shared
 * EventHandler.
 */
package flutter.analytics

import app.flow2.PluginConfigurer
import io.flutter.embedding.engine.plugins.PluginRegistry
import nl.ah.ah_analytics.AHAnalyticsPlugin
import setup.SerializationModule

class AnalyticsRegistrar(
    private val tracker: EventHandler,
) : PluginConfigurer {
    private val guard = SerializationModule()
    override fun configure(registry: PluginRegistry) {
        // Each configure call creates a new plugin instance.
        registry.add(AHAnalyticsPlugin(tracker))
    }
}
