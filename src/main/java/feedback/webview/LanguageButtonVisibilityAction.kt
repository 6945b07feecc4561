/*
 * Shows or hides the language button; it can only be called while the fragment's binding exists.
 */
package feedback.webview

import android.view.View

class LanguageButtonVisibilityAction(private val fragment: FeedbackFormFragment) {
    suspend operator fun invoke(visible: Boolean) {
        fragment.binding!!.languageButton.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
