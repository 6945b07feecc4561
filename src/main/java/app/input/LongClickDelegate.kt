package app.input

import android.view.View

/**
 * [View.OnClickListener] that turns a click into a long click on the owner's binding view.
 */
internal class LongClickDelegate(private val owner: RadioButtonComponent) :
    View.OnClickListener {
    /**
     * The view argument is ignored; the long click always goes to owner.binding.view.
     */
    override fun onClick(view: View) {
        owner.binding.view.performLongClick()
    }
}
