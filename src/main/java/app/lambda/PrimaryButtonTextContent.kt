/*
 * Renders a UiText label as the content of a primary button: on each run it resolves the text
 * against the composer's resources and draws it with default text settings.
 */
package app.lambda

import app.design.utils.resources
import app.label.text.UiText
import kotlin.jvm.functions.Function3
import app.ui.components.AppieButtonScope
import material.Text2
import androidx.compose.runtime.Composer

class PrimaryButtonTextContent(val textResolver: UiText) : Function3<AppieButtonScope, Composer, Int, Unit> {

    override fun invoke(scope: AppieButtonScope, composer: Composer, changed: Int) {
        // Skips only when changed masked with 0x11 equals 16 and the composer allows skipping;
        // otherwise the text is resolved and drawn again.
        if ((changed and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val resources = resources(composer)
            Text2.render(
                textResolver.resolve(resources), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                null, null, composer, 0, 0, 131070
            )
        }
    }
}
