/*
 * Owns one Flutter engine that the flow screens share: construction starts Dart, caches the engine
 * under "flutter_engine" and registers plugins. BaseFragment calls navigate before it sets
 * activeFlow, so Dart gets resetState only when the route changes.
 */
package app.flow2

import app.flutter.host.BackPressedLambda
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugins.GeneratedPluginRegistrant
import pigeon.DuckTapeFlowRouterApi

class FlowRouter(
    val engine: FlutterEngine,
    val plugins: List<PluginConfigurer>,
) {
    var activeFlow: ActiveFlow? = null

    data class ActiveFlow(
        val flow: Route,
        val view: BackPressedLambda,
    )

    val api =
        DuckTapeFlowRouterApi(engine.dartExecutor.binaryMessenger)

    init {
        val arguments = emptyList<String>()
        engine.dartExecutor.executeDartEntrypoint(
            DartExecutor.DartEntrypoint.createDefault(),
            arguments.toMutableList(),
        )
        engine.lifecycleChannel.aWindowFocusChanged(true)

        FlutterEngineCache
            .getInstance()
            .put("flutter_engine", engine)

        // The generated registrant is called through reflection.
        GeneratedPluginRegistrant::class.java
            .getMethod("registerWith", FlutterEngine::class.java)
            .invoke(null, engine)
        /**
         * Configurers run after the generated registrant, and each is given the engine's plugin
         * registry.
         */
        plugins.forEach { it.configure(engine.plugins) }
    }

    fun navigate(
        flow: Route,
    ) {
        // For example, requesting FENDATIA while FENDATIA is active sends nothing; requesting
        // BACKSTAGE sends resetState("/backstage") with an empty reply callback.
        if (activeFlow?.flow != flow) {
            api.resetState(flow.path) {}
        }
    }
}
