/*
 * Wires a toolbar's navigation button to a plain Kotlin callback.
 */
package widgets

import androidx.appcompat.widget.Toolbar

object ToolbarHelper {

    fun setNavigationClick(toolbar: Toolbar, onClick: () -> Unit) {
        toolbar.setNavigationOnClickListener { onClick() }
    }
}
