/*
 * Renders the celebration screen for a dialog fragment; the primary button goes to an ActionRunner
 * that reports the primary-action result to the fragment's view model. Handler objects are
 * remembered per owner, so recomposition reuses them until the owner changes.
 */
package app.spotlight

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.promo.ActionLambda
import app.celebration.CelebrationViewData
import app.pricing.DeferredAction
import app.windowsize.ScreenSize

@Composable
internal fun CelebrationContent(
    screenSize: ScreenSize,
    viewData: CelebrationViewData,
    owner: SpotlightDialogFragment
) {
    val secondaryAction = remember(owner) { ActionLambda(owner, 1) }
    CelebrationScreen(
        screenSize = screenSize,
        viewData = viewData,
        onPrimaryAction = remember(owner) { ActionRunner(owner, 0) },
        onSecondaryAction = { secondaryAction() },
        onDismiss = remember(owner) { DeferredAction(owner, 1) } as () -> Unit,
    )
}
