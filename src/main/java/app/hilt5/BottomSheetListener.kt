/*
 * Handles three unrelated callbacks in one class, each casting context to the type it needs.
 * invoke passes the e and l fields of a Q_2 to the listener's K. onFragmentResult ignores key 0
 * and otherwise hands the parcelable row to a function stored in context. e stores a completer on
 * a Z_2 while holding that Z_2's a monitor.
 */
package app.hilt5

import Y2.y_2
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import app.addoptions.AddOptionsBottomSheetRowData
import f3.Q_2
import z.Z_2

class BottomSheetListener(
    private val context: Any,
    private val key: Int,
) : FragmentResultListener, b3.j_2.a_2<y_2.c_2>, L1.b_2.c_2<Any?> {
    override fun invoke(listener: y_2.c_2) {
        val info = context as Q_2
        listener.K(info.e, info.l)
    }

    override fun onFragmentResult(
        requestKey: String, result: Bundle
    ) {
        when (key) {
            // Key 0 ignores every fragment result, whatever its request key or bundle.
            0 -> Unit

            else -> {
                // A missing "bottom_sheet_result" is dropped silently; otherwise context must be
                // an (AddOptionsBottomSheetRowData) -> Unit.
                val item = result.getParcelable<AddOptionsBottomSheetRowData>("bottom_sheet_result") ?: return
                (context as (AddOptionsBottomSheetRowData) -> Unit)(item)
            }
        }
    }

    override fun e(completer: L1.b_2.a_2<Any?>): Any {
        val session = context as Z_2
        synchronized(session.a) {
            // The condition passed here is that no completer is stored yet; the check and the
            // store both run under session.a.
            p2.g_2.g("Release completer expected to be null", session.n == null)
            session.n = completer
            // The returned value is a label built from the session, not the completer.
            return "Release[session=$session]"
        }
    }
}
