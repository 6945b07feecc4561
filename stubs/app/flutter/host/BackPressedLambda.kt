// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterView, under the name the tree
// gives it (no Maven registry serves the embedding): the view a flow's Dart UI is drawn in. It keeps the
// engine it is attached to and its viewport metrics (private, as the embedding's: app.flow2.BaseFragment
// reaches them by reflection), which it sends to the engine's renderer.
package app.flutter.host

import android.content.Context
import android.widget.FrameLayout
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.renderer.FlutterRenderer

open class BackPressedLambda(context: Context) : FrameLayout(context) {
    private val viewportMetrics = FlutterRenderer.ViewportMetrics()

    private var flutterEngine: FlutterEngine? = null

    fun attachToFlutterEngine(engine: FlutterEngine) {
        flutterEngine = engine
        sendViewportMetricsToFlutter()
    }

    fun detachFromFlutterEngine() {
        flutterEngine = null
    }

    private fun sendViewportMetricsToFlutter() {
        flutterEngine?.renderer?.setViewportMetrics(viewportMetrics)
    }
}
