/*
 * Dismisses the owning sheet fragment on click, then runs an action with that fragment's
 * resources, wrapped in enter and exit monitoring callbacks.
 */
package app.bottomsheet2

import android.content.res.Resources
import android.view.View
import com.dynatrace.android.callback.Callback

class DismissClickListener(
    val fragment: SheetContentFragment,
    val action: (Resources) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        Callback.onClick_ENTER(view)
        // The `finally` makes the exit callback run even if `dismiss` or the action throws.
        try {
            fragment.dismiss()
            action(fragment.resources)
            return
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
