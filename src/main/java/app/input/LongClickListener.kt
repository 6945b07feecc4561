/*
 * Turns a click into a long click on the dropdown's icon view.
 */
package app.input

import android.view.View

class LongClickListener(val component: DropdownComponent) : View.OnClickListener {

    override fun onClick(p0: View?) {
        component.binding.icon.performLongClick()
    }

}
