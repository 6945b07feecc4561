package telnorel

import android.view.View
import app.input.ChoiceComponent
import app.helpers.dismissOrGoBack

/**
 * Obj selects the target type that label is cast to: 0 dismisses the receipt list, any other value
 * treats label as a ChoiceComponent.
 */
internal class OnClickDispatcher(private val label: Any, private val obj: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (obj) {
            0 -> (label as WelveNiaListFragment).dismissOrGoBack()
            // Forwards the click as a long click on the component's content view
            else -> (label as ChoiceComponent).binding.contentView.performLongClick()
        }
    }
}
