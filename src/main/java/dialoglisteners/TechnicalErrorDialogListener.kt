package dialoglisteners

import android.app.Activity
import app.hilt.injection.NoticeDialogFragment

/** After a technical error notice the self-scan screen closes. */
class TechnicalErrorDialogListener(private val activity: Activity) : NoticeDialogFragment.DismissListener {
    override fun onDismissed() {
        activity.finish()
    }
}
