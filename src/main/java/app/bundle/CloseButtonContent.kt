/*
 * Wraps the aliased close button overlay, forwarding the click callback and tagging it for tests
 * with a ComponentId whose screen is set to "close".
 */
package app.bundle

import app.ui.component.ComponentId
import app.ui.component.ComponentType
import app.design.utils.testTagged
import app.teltelio.ui.CloseButtonOverlay as TypedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun CloseButtonContent(onCloseClicked: () -> Unit) {
    TypedButton(
        modifier = Modifier.testTagged(
            ComponentId(ComponentType.NONE).apply { screen = "close" },
            false,
        ),
        onClick = onCloseClicked,
    )
}
