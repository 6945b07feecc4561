package app.shared.common.ui.listener

import android.view.View
import android.widget.TextView
import nl.ah.appie.util.view.HiddenSubmitView

/**
 * Written from its caller (`HiddenSubmitView.onAttachedToWindow`, on the view's link): a tap on the
 * link opens the form (state Input), which hides the link.
 */
class LinkClickListener(private val link: TextView, private val view: HiddenSubmitView) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.setState(HiddenSubmitView.SubmitState.Input)
    }
}
