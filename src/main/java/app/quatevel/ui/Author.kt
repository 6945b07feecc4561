/*
 * Runs one of three callbacks chosen by action, casting target and argument to what that branch
 * expects. Action 0 sends a ScreenSize's isExpanded to a ScreenSizeViewModel, 1 sends a
 * State<String>'s current value to a string callback, and any other value sends a LinkItem's url.
 */
package app.quatevel.ui

import androidx.compose.runtime.State
import app.links.LinkItem
import app.screen.ScreenSizeViewModel
import app.windowsize.ScreenSize

class Author(
    val action: Int,
    val target: Any,
    val argument: Any,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // If target or argument has the wrong type for the chosen action, its cast throws
        // ClassCastException.
        when (action) {
            0 -> {
                val isExpanded = (argument as ScreenSize).isExpanded
                val viewModel = target as ScreenSizeViewModel
                viewModel.onScreenSizeChanged(isExpanded)
            }

            1 -> {
                val value = (argument as State<String>).value
                (target as (String) -> Unit).invoke(value)
            }

            else -> {
                val url = (argument as LinkItem).link.url
                (target as (String) -> Unit).invoke(url)
            }
        }
    }
}
