package app.terms

import android.view.View
import app.input.LinkComponentView
import app.tracing.TraceSection
import app.web.WebPage

public class CookieClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    /**
     * Same dispatch scheme as PrivacyClickListener, but with only two branches: 0 for the
     * fragment, anything else for a link view.
     */
    public override fun onClick(view: View?) {
        // id selects which target type this listener serves
        when (id) {
            0 -> {
                val fragment = target as AboutFragment
                TraceSection.onClickEnter(view)
                try {
                    fragment.openWebFlow(WebPage.COOKIE_CONDITIONS)
                } finally {
                    TraceSection.onClickExit()
                }
            }
            else -> {
                // Any non-zero id lands here, so this listener never handles a plain function
                // target.
                val linkView = target as LinkComponentView
                TraceSection.onClickEnter(view)
                try {
                    linkView.onLinkClick()
                } finally {
                    TraceSection.onClickExit()
                }
            }
        }
    }
}
