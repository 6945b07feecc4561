/*
 * Confirm-button handler for the second screen: it saves the two checkbox states as preferences,
 * reports the save to the callback, and closes the dialog.
 */
package app.myorders.detail

import android.view.View
import app.databinding4.SwitcherLayoutBinding
import app.privacy.preferences.PrivacyChoice.ALLOWED
import app.privacy.preferences.PrivacyChoice.BLOCKED
import com.dynatrace.android.callback.Callback

class SaveChoicesClickListener(
    private val fragment: PrivacyConsentDialogFragment,
    private val binding: SwitcherLayoutBinding,
) : View.OnClickListener {
    override fun onClick(v: View) {
        Callback.onClick_ENTER(v)
        try {
            // Reads the checkbox views rather than uiStateSaveable; an unchecked box saves
            // BLOCKED, so first checked and second unchecked saves ALLOWED and BLOCKED.
            fragment.privacyPreferences.setChoices(
                personalizedContentChoice = if (binding.contentBinding.firstCheckBox.isChecked) ALLOWED else BLOCKED,
                socialMediaChoice = if (binding.contentBinding.secondCheckBox.isChecked) ALLOWED else BLOCKED,
            )
            fragment.callback?.onConsentSaved()

            fragment.dismiss()
        } finally {
            Callback.onClick_EXIT()
        }
    }
}
