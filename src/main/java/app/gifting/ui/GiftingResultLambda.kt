/*
 * Bundles three callbacks behind one function object, each casting target to what its branch
 * needs. Kind 0 copies a focus change into a Boolean state. Kind 1 posts a resources-changed event
 * on the host view model, then passes its state to update. Any other kind reloads the home view
 * model.
 */
package app.gifting.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.host.HostFragment
import app.host.events.ResourcesChangedEvent
import app.ui.home.HomeFragment
import app.util.update

// [kind] selects which of the callbacks this instance runs.
class GiftingResultLambda(private val target: Any?, private val kind: Int) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val focusState = arg as FocusState
                (target as MutableState<Boolean>).value = focusState.isFocused
                return Unit
            }
            1 -> {
                val value = (target as HostFragment).viewModel
                value.events.post(ResourcesChangedEvent())
                update(value.state)
                return Unit
            }
            else -> {
                (target as HomeFragment).viewModel.reload()
                return Unit
            }
        }
    }
}
