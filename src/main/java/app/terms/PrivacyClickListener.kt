package app.terms

import android.view.View
import app.input.LinkComponentView
import app.tracing.TraceSection
import app.web.WebPage

public class PrivacyClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    /**
     * The id passed at construction must match the target's type, since each branch casts
     * unconditionally.
     */
    public override fun onClick(view: View?) {
        // id selects which target type this listener serves
        when (id) {
            0 -> {
                val fragment = target as AboutFragment
                TraceSection.onClickEnter(view)
                try {
                    fragment.openWebFlow(WebPage.PRIVACY_CONDITIONS)
                } finally {
                    TraceSection.onClickExit()
                }
            }
            // With id 1 the target must be a LinkComponentView.
            1 -> {
                val linkView = target as LinkComponentView
                TraceSection.onClickEnter(view)
                try {
                    linkView.onLinkClick()
                } finally {
                    TraceSection.onClickExit()
                }
            }
            else -> {
                // Ids other than 0 and 1 expect a no-argument function; the cast is unchecked on
                // the generic type, so a mismatched lambda fails only when invoked.
                val function = target as () -> Unit
                TraceSection.onClickEnter(view)
                try {
                    function.invoke()
                } finally {
                    TraceSection.onClickExit()
                }
            }
        }
    }
}
