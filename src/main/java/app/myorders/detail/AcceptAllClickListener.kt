/*
 * Click handler for the accept-all button: it saves both privacy choices as ALLOWED, tells the
 * fragment's callback, then dismisses the dialog.
 */
package app.myorders.detail

import android.view.View
import app.privacy.preferences.PrivacyChoice
import com.dynatrace.android.callback.Callback

class AcceptAllClickListener(private val fragment: PrivacyConsentDialogFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        Callback.onClick_ENTER(v)
        try {
            fragment.privacyPreferences.setChoices(
                personalizedContentChoice = PrivacyChoice.ALLOWED,
                socialMediaChoice = PrivacyChoice.ALLOWED,
            )
            fragment.callback?.onConsentSaved()

            fragment.dismiss()
        } finally {
            // Runs even if saving or the callback throws, so every ENTER call gets its EXIT.
            Callback.onClick_EXIT()
        }
    }
}
