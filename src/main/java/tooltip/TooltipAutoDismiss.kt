/*
 * Steps the shared state by label: false moves 0 to 3 and 1 to 2; true moves 2 to 1, and moves 3
 * to 0 and then to 1 after about one millisecond.
 */
package tooltip

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class TooltipAutoDismiss(
    val label: Boolean, val autoHide: MutableState<Int>
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit {
        if (!label) {
            // Any other value, such as 2 or 3 here, is left as it is.
            when (getStateInt(autoHide)) {
                0 -> setStateInt(autoHide, 3)
                1 -> setStateInt(autoHide, 2)
            }
        } else {
            when (getStateInt(autoHide)) {
                2 -> setStateInt(autoHide, 1)
                3 -> {
                    setStateInt(autoHide, 0)
                    delay(1L)
                    setStateInt(autoHide, 1)
                }
            }
        }
    }
}
