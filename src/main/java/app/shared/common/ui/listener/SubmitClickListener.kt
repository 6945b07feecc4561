package app.shared.common.ui.listener

import android.view.View
import android.widget.EditText
import nl.ah.appie.util.view.HiddenSubmitView

/**
 * Written from its caller (`HiddenSubmitView.onAttachedToWindow`, on the submit button): a tap
 * hands the input's text to the view's `onSubmit`, when one is set.
 */
class SubmitClickListener(private val view: HiddenSubmitView, private val input: EditText) : View.OnClickListener {
    override fun onClick(v: View?) {
        view.onSubmit?.invoke(input.text)
    }
}
