/*
 * Creates a SnowfallState that is kept across recompositions and tied to the composition's
 * coroutine scope and current density, so its animation loop is cancelled when the composition
 * leaves.
 */
package snowfall

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalDensity

@Composable
fun rememberSnowfallState(
    painterState: State<SnowfallViewData> = remember { mutableStateOf(SnowfallViewData()) },
    image: SnowflakeDrawWrapper = remember { SnowflakeDrawWrapper.lazyInstance },
): SnowfallState {
    val scope = rememberCoroutineScope()
    val density = LocalDensity.current
    // Held in a State so that a new image reaches the existing SnowfallState without rebuilding
    // it.
    val imageState = rememberUpdatedState(image)
    // A new state, and with it a new loop, is built only when the scope, the density or the passed
    // config State object changes.
    return remember(scope, density, painterState, imageState) {
        SnowfallState(
            scope = scope,
            density = density,
            viewDataState = painterState,
            snowflakePainterState = imageState,
        )
    }
}
