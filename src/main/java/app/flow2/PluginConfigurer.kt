/*
 * A hook that FlowRouter calls at construction with the engine's plugin registry.
 */
package app.flow2

import io.flutter.embedding.engine.plugins.PluginRegistry

fun interface PluginConfigurer {
    fun configure(registry: PluginRegistry)
}
