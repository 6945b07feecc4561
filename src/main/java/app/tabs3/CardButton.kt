/*
 * Renders a Material 3 Tab labelled by ComposeContentLambda over viewData, selected per
 * viewData.selected; `background` becomes the selected content color and `contentColor` the
 * unselected one, both read from theme colors unless overridden.
 */
package app.tabs3

import androidx.compose.material3.Tab
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.ui.content.ComposeContentLambda
import app.ui.theme3.ThemeLocals

@Composable
fun CardButton(
    viewData: TabViewData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    background: Color = ThemeLocals.LocalColors.current.selectedContent(),
    contentColor: Color = ThemeLocals.LocalColors.current.unselectedContent()
) {
    Tab(
        text = ComposeContentLambda(viewData, 1),
        selected = viewData.selected,
        onClick = onClick,
        modifier = modifier,
        selectedContentColor = background,
        unselectedContentColor = contentColor
    )
}
