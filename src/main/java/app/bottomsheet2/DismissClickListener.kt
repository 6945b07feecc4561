package app.bottomsheet2

import android.content.res.Resources
import android.view.View
import tracing.TraceSection

class DismissClickListener(
    val fragment: SheetContentFragment,
    val action: (Resources) -> Unit
) : View.OnClickListener {
    override fun onClick(view: View?) {
        TraceSection.begin(view)
        try {
            // The sheet is dismissed before the action runs; the action still receives the
            // fragment's resources.
            fragment.dismiss()
            action(fragment.resources)
            return
        } finally {
            TraceSection.end()
        }
    }
}
