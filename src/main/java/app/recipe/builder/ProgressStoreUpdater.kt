/*
 * Layout callback that writes a keyed item's bottom edge, in window coordinates, into a shared
 * map. While the keyboard animates, it updates only the item whose key matches the selected one.
 */
package app.recipe.builder

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import keyboard.KeyboardState
import keyboard.KeyboardStateHolder

class ProgressStoreUpdater(
    private val settings: KeyboardState,
    private val key: String,
    private val progressStore: KeyboardStateHolder,
    private val progressState: MutableState<String?>,
) : Function1<LayoutCoordinates, Unit> {
    override fun invoke(coordinates: LayoutCoordinates) {
        // Equivalent to: not animating, or this key equals progressState's value. For example,
        // during animation an unselected key keeps its old stored value.
        if (!settings.isKeyboardAnimating ||
            settings.isKeyboardAnimating &&
            key == progressState.value
        ) {
            // Falls back to 0 when the coordinates can't be resolved.
            val progress = try {
                coordinates.boundsInWindow().bottom
            } catch (throwable: Throwable) {
                0f
            }
            // Overwrites any earlier value for this key, so the map keeps the latest bottom edge
            // per key.
            progressStore.entries[key] = progress
        }
    }
}
