/*
 * Composable content that draws a back button wired to onDismiss and skips the work when nothing
 * has changed.
 */
package campaign.ui

import androidx.compose.runtime.Composer
import app.ui.components.renderBackButton
import kotlin.Unit
import kotlin.jvm.functions.Function2

class GetStartedContent(
    private val onDismiss: Function0<Unit>
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // A changed value whose low two bits equal 2 marks the inputs as unchanged, and the group
        // is skipped only if the composer also allows skipping.
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            renderBackButton(onDismiss, composer, 0)
        }
    }
}
