/*
 * Click listener whose id picks the action: 0 starts the activity made by an AboutFragment's
 * intent factory, and any other id long-clicks a ChoiceComponent2's icon.
 */
package app.terms

import android.view.View
import app.input.ChoiceComponent2
import com.dynatrace.android.callback.Callback

public class ActionClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    public override fun onClick(view: View?) {
        // id selects which target type this listener serves
        when (id) {
            0 -> {
                // The cast comes before onClick_ENTER, so a target of the wrong type throws
                // ClassCastException before any callback is made.
                val fragment = target as AboutFragment
                Callback.onClick_ENTER(view)
                try {
                    fragment.startActivity(fragment.activityIntentFactory.createIntent())
                } finally {
                    Callback.onClick_EXIT()
                }
            }
            else -> {
                val component = target as ChoiceComponent2
                Callback.onClick_ENTER(view)
                try {
                    component.binding.icon.performLongClick()
                } finally {
                    Callback.onClick_EXIT()
                }
            }
        }
    }
}
