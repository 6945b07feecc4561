/*
 * Forwarding passes three guards in turn: the fragment must declare the method, its delegate must
 * yield an engine once attachment is ensured, and the engine must report attachment to an
 * activity. A failed engine check logs a warning and a failed activity check logs an error;
 * neither throws.
 */
package app.injection

import android.os.Trace
import android.util.Log
import app.flutter.host.FlutterBaseFragment
import app.trace.TraceSection

/**
 * Forwards onUserLeaveHint from a Flutter fragment to the user-leave-hint listeners registered
 * with its engine.
 */
internal class UserLeaveHintHandler : (FlutterBaseFragment) -> Unit {
  override fun invoke(fragment: FlutterBaseFragment) {
    if (fragment.hasFlutterMethod("onUserLeaveHint")) {
      val host = fragment.delegate
      host.ensureAttached()
      val engine = host.flutterEngine
        if (engine != null) {
          val registry = engine.d

          if (registry.isAttachedToActivity) {
            val trace = TraceSection.begin("FlutterEngineConnectionRegistry#onUserLeaveHint")
            Trace.beginSection(trace)
            // Listeners are called in the collection's iteration order; the finally block closes
            // the trace section even if one of them throws, leaving the rest uncalled.
            try {
              val plugins = registry.activityBinding.userLeaveHintListeners
              val iterator = plugins.iterator()
              while (iterator.hasNext()) {
                val plugin = iterator.next()
                plugin.onUserLeaveHint()
              }
            } finally {
              Trace.endSection()
            }
          } else {
              Log.e(
                  "FlutterEngineCxnRegstry",
                  "Attempted to notify ActivityAware plugins of onUserLeaveHint, but no Activity was attached."
              )
          }
        } else {
            Log.w(
                "FlutterActivityAndFragmentDelegate",
                "onUserLeaveHint() invoked before FlutterFragment was attached to an Activity."
            )
        }
    }
  }
}
