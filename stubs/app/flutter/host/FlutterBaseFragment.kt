// Stand-in for the Flutter embedding's io.flutter.embedding.android.FlutterFragment, under the name
// the tree gives it (no Maven registry serves the embedding): the host activity forwards its
// lifecycle hooks to it. With no Flutter engine here, each hook has nothing to pass on.
package app.flutter.host

import android.content.Intent
import androidx.fragment.app.Fragment

open class FlutterBaseFragment : Fragment() {

    open fun onBackPressed() {}

    open fun onNewIntent(intent: Intent) {}

    open fun onPostResume() {}

    open fun onTrimMemory(level: Int) {}

    open fun onUserLeaveHint() {}
}
