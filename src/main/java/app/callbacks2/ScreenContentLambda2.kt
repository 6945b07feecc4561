package app.callbacks2

import androidx.compose.runtime.Composer
import app.ui.components.NavigationBackButton

// Composable content that renders the back button wired to the given action.
class ScreenContentLambda2(val content: () -> Unit) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The low two bits of changed carry the parameter-change state; a value of 2 means nothing
        // changed, so recomposition may be skipped.
        val j = changed and 0b11
        if (j == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            NavigationBackButton.renderBackButton(48, composer, null, iconName = content, false)
        }
    }
}
