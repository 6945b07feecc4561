/*
 * Holds two grid-item spacer lambdas whose heights come from the theme's small and large spacing,
 * for use as LazyGridScope item content.
 */
package app.home.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme3.ThemeLocals.SpacingLocal

internal object LaneComposables {

    /**
     * SpacingLocal is read during composition, so the height follows whatever spacing the
     * surrounding theme provides.
     */
    val topSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(SpacingLocal.current.small))
    }

    val bottomSpacer: @Composable LazyGridItemScope.() -> Unit = {
        Spacer(Modifier.height(SpacingLocal.current.large))
    }
}
