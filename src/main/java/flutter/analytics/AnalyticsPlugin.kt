/*
 * Swaps the Flutter analytics plugin with the engine lifecycle. Attaching an engine removes any
 * registered AHAnalyticsPlugin by class. Detaching registers a new one bound to the tracker.
 */
package flutter.analytics

import app.injection.EngineLifecycleListener
import io.flutter.embedding.engine.FlutterEngine
import nl.ah.ah_analytics.AHAnalyticsPlugin
import setup.SerializationModule

class AnalyticsPlugin(
    private val tracker: EventHandler,
) : EngineLifecycleListener {
    private val guard = SerializationModule()
    override fun onEngineAttached(engine: FlutterEngine) {
        engine.plugins.remove(AHAnalyticsPlugin::class.java)
    }

    override fun onEngineDetached(engine: FlutterEngine) {
        engine.plugins.add(AHAnalyticsPlugin(tracker))
    }
}
