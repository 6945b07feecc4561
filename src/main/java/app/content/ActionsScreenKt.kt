@file:JvmName("ActionsScreenKt")

package app.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.pelnetro.ui.PelneTroScreenActions
import app.ui.components.AppieSurface
import app.ui.components.TitledContent

/**
 * Screen with a top bar holding a back button and a centred image with a message as content.
 *
 * @param modifier modifier for the surface this screen is rendered in
 * @param actions screen callbacks
 */
@Composable
fun ActionsScreen(
    modifier: Modifier = Modifier,
    actions: PelneTroScreenActions = PelneTroScreenActions(),
) {
    // The top bar has zero elevation; the body is the shared empty-state content.
    AppieSurface(
        modifier,
        topBar = {
            TitledContent(
                title = ScaffoldComposables.topBarLambda,
                content = actions.SheetContent(),
                elevation = 0.dp,
            )
        },
        content = ScaffoldComposables.bodyLambda,
    )
}
