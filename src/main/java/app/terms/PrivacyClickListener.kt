/*
 * Click listener whose id picks the action: 0 opens the privacy conditions page through an
 * AboutFragment, 1 calls handleLinkClick on a LinkComponentView, and any other id invokes the
 * target as a no-argument function.
 */
package app.terms

import android.view.View
import app.input.LinkComponentView
import com.dynatrace.android.callback.Callback
import app.web.WebPage

public class PrivacyClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // id selects which target type this listener serves
        when (id) {
            0 -> {
                val fragment = target as AboutFragment
                Callback.onClick_ENTER(view)
                try {
                    fragment.openWebFlow(WebPage.PRIVACY_CONDITIONS)
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            1 -> {
                val linkView = target as LinkComponentView
                Callback.onClick_ENTER(view)
                try {
                    linkView.handleLinkClick()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                // At runtime this cast checks only that the target is a Function0, and any other
                // target throws ClassCastException before onClick_ENTER.
                val function = target as () -> Unit
                Callback.onClick_ENTER(view)
                try {
                    function.invoke()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
