/*
 * Draws a centred, horizontally scrolling row for a password string, as the content of an
 * AnimatedContent. The row items come from ActionHandler.forPassword.
 */
package app.gifting.ui2

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.dispatch.ActionHandler
import app.ui.theme3.ThemeLocals

internal object AnimatedContentLambda : @Composable (AnimatedContentScope.(String) -> Unit) {
    @Composable
    override fun invoke(animatedContentScope: AnimatedContentScope, s: String) {
        // The gap between items reuses the theme's vertical padding.
        val arrangement = Arrangement.spacedBy(
            ThemeLocals.spacings.current.verticalPadding,
            Alignment.CenterHorizontally,
        )
        val modifier = Modifier.fillMaxWidth()
        // Keyed on s, so the row content is rebuilt only when the password string changes, not on
        // every recomposition.
        val remembered = remember(s) { ActionHandler.forPassword(s) }
        LazyRow(
            modifier = modifier,
            horizontalArrangement = arrangement,
            content = remembered,
        )
    }
}
