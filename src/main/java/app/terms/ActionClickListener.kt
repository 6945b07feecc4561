package app.terms

import android.view.View
import app.input.ChoiceComponent2
import app.tracing.TraceSection

public class ActionClickListener(
    private val target: Any,
    private val id: Int
) : View.OnClickListener {
    /**
     * Every branch wraps its action in TraceSection enter/exit; the finally guarantees exit even
     * when the action throws.
     */
    public override fun onClick(view: View?) {
        // id selects which target type this listener serves
        when (id) {
            // With id 0 the target must be an AboutFragment; any other target type throws
            // ClassCastException here.
            0 -> {
                val fragment = target as AboutFragment
                TraceSection.onClickEnter(view)
                try {
                    fragment.startActivity(fragment.activityIntentFactory.createIntent())
                } finally {
                    TraceSection.onClickExit()
                }
            }
            else -> {
                // Any id other than 0 treats the target as a ChoiceComponent2, so a wrong id fails
                // with a cast error.
                val component = target as ChoiceComponent2
                TraceSection.onClickEnter(view)
                try {
                    component.binding.choiceContainer.performLongClick()
                } finally {
                    TraceSection.onClickExit()
                }
            }
        }
    }
}
