// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragment, under the name
// the tree gives it (no Maven registry serves the embedding): the host activity forwards its
// lifecycle hooks to it. On attach it takes the engine that provideFlutterEngine gives and lets the
// subclass configure it; on detach it cleans the engine up, and destroys it when the host owns it.
// Its view is an empty container, since no Dart UI is drawn here.
package app.flutter.host

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import io.flutter.embedding.engine.FlutterEngine

open class FlutterBaseFragment : Fragment() {

    var attachedEngine: FlutterEngine? = null
        private set

    open fun onBackPressed() {}

    open fun onNewIntent(intent: Intent) {}

    open fun onPostResume() {}

    open fun onTrimMemory(level: Int) {}

    open fun onUserLeaveHint() {}

    open fun getRenderMode(): RenderMode = RenderMode.surface

    open fun shouldDestroyEngineWithHost(): Boolean = false

    open fun provideFlutterEngine(context: Context): FlutterEngine? = null

    open fun configureFlutterEngine(engine: FlutterEngine) {}

    open fun cleanUpFlutterEngine(engine: FlutterEngine) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val engine = provideFlutterEngine(context) ?: return
        attachedEngine = engine
        configureFlutterEngine(engine)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FrameLayout(inflater.context)

    override fun onDetach() {
        attachedEngine?.let { engine ->
            cleanUpFlutterEngine(engine)
            if (shouldDestroyEngineWithHost()) engine.destroy()
        }
        attachedEngine = null
        super.onDetach()
    }
}
