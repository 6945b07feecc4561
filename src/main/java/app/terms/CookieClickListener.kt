/*
 * Click listener whose id picks the action: 0 opens the cookie conditions page through an
 * AboutFragment, and any other id calls handleLinkClick on a LinkComponentView.
 */
package app.terms

import android.view.View
import app.input.LinkComponentView
import com.dynatrace.android.callback.Callback
import app.web.WebPage

public class CookieClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // id selects which target type this listener serves
        when (id) {
            0 -> {
                // A target that does not match the id fails this cast before onClick_ENTER runs.
                val fragment = target as AboutFragment
                Callback.onClick_ENTER(view)
                try {
                    fragment.openWebFlow(WebPage.COOKIE_CONDITIONS)
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                val linkView = target as LinkComponentView
                Callback.onClick_ENTER(view)
                try {
                    linkView.handleLinkClick()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
