/*
 * Callable holder that draws a single button in a column slot and forwards its clicks to
 * onMoreClick. MoreButton invokes it with its column scope.
 */
package favorites.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.button2.button
import app.design.utils.testTagged
import app.ui.component.ComponentId
import app.ui.component.ComponentType
import androidx.compose.foundation.layout.ColumnScope

class EmptyListRetryLambda(val onMoreClick: () -> Unit) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // The label is a string resource id. The test tag marks it as the favorite list's empty
        // view retry button.
        button(
            stringResource(2131952706),
            Modifier.testTagged(
                ComponentId(ComponentType.BUTTON, screen = "favoriteList", hint = "emptyViewRetry"),
                false
            ),
            onClick = onMoreClick
        )
    }
}
