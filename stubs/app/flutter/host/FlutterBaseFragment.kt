// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragment, under the name
// the tree gives it (no Maven registry serves the embedding): the host activity forwards its
// new intents to it. With no Flutter engine here, the hook has nothing to pass on.
package app.flutter.host

import android.content.Intent
import androidx.fragment.app.Fragment

open class FlutterBaseFragment : Fragment() {

    open fun onNewIntent(intent: Intent) {}
}
