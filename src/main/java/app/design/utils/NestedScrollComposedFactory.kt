/*
 * Provides a modifier that makes a composable vertically scrollable. Its drag deltas are forwarded
 * through an interop connection to an enclosing Android View nested-scrolling parent.
 */
package app.design.utils

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.rememberScrollableState
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

object NestedScrollComposedFactory {

    @Composable
    fun Modifier.nestedScrollComposed(): Modifier {
        val nestedScrollConnection = rememberNestedScrollInteropConnection()

        // Returns each delta unchanged, which claims it all as consumed while nothing moves. The
        // scrollable therefore only feeds drags into the nested scroll chain.
        val consumeScrollDelta: (Float) -> Float = remember { { delta -> delta } }
        val verticalState = rememberScrollableState(consumeScrollDelta)
        // Chained onto the receiver modifier
        return this
            .nestedScroll(nestedScrollConnection)
            .scrollable(
                verticalState,
                Orientation.Vertical
            )
    }
}
