/*
 * Adapts a callback by kind: kind 0 turns a ToggleableState into a Boolean for onCheckedChange,
 * and other kinds pass a FilterViewData through unchanged.
 */
package checkbox

import filter.FilterViewData

class ToggleableStateCallback(val kind: Int, val onCheckedChange: Function1<*, Unit>) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // Only Checked yields true; Indeterminate counts as unchecked.
                val checked = when (p1 as ToggleableState) {
                    ToggleableState.Checked -> true
                    ToggleableState.Indeterminate -> false
                    ToggleableState.Unchecked -> false
                }
                (this.onCheckedChange as (Any?) -> Unit).invoke(checked)
            }
            // Forwards the selected filter to the wrapped callback
            else -> (this.onCheckedChange as (Any?) -> Unit).invoke(p1 as FilterViewData)
        }
    }

}
