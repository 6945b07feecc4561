package app.flow2

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.PluginRegistry
import org.junit.Assert.assertEquals
import org.junit.Test

/** Building the router hands the engine's plugin registry to every configurer, in order. */
class FlowRouterTest {
    @Test
    fun everyConfigurerGetsTheEnginesRegistry() {
        val engine = FlutterEngine()
        val seen = mutableListOf<Pair<String, PluginRegistry>>()
        FlowRouter(engine, listOf(PluginConfigurer { seen += "first" to it }, PluginConfigurer { seen += "second" to it }))
        assertEquals(listOf("first" to engine.plugins, "second" to engine.plugins), seen)
    }
}
