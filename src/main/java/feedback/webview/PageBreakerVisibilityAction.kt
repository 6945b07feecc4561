/*
 * Shows or hides the page breaker; hiding uses GONE, so the view takes no layout space.
 */
package feedback.webview

import android.view.View

class PageBreakerVisibilityAction(private val fragment: FeedbackFormFragment) {
    suspend operator fun invoke(visible: Boolean) {
        fragment.binding!!.clPageBreaker.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
