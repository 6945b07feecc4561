/*
 * Holds the listener and publisher lists and registers a DataChangedWrapper over them when
 * configured.
 */
package app.datachanged

import app.flow2.PluginConfigurer
import io.flutter.embedding.engine.plugins.PluginRegistry

class DataChangedPlugin(
    val listeners : List<FlutterDataListener>,
    val publishers : List<DataSource>,
) : PluginConfigurer {
    override fun configure(registry: PluginRegistry) {
        registry.add(DataChangedWrapper(this))
    }
}
