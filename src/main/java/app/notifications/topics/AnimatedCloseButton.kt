/*
 * Shows a full-width, clickable themed card that slides and fades in or out over 500 ms. Its body
 * is the shared lambda from CardContentHolder. Visibility comes from a nullable flag, and the
 * caller's click handler is passed through unchanged.
 */
package app.notifications.topics

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.core.tween
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.ui.theme3.LocalShapes
import app.ui.theme3.LocalColors
import app.ui.theme3.ThemeLocals.SpacingLocal

@Composable
fun AnimatedCloseButton(
    visible: Boolean?,
    onClick: () -> Unit
) {
    // The card is shown only when visible is exactly false, so both true and null keep it hidden.
    // Enter fades in from alpha 0 while expanding vertically, and exit fades out while shrinking.
    // All four parts use the same 500 ms tween, so they finish together.
    AnimatedVisibility(
        visible = visible == false,
        enter = fadeIn(
            animationSpec = tween(500),
            initialAlpha = 0f
        ) + expandVertically(
            animationSpec = tween(500)
        ),
        exit = fadeOut(
            animationSpec = tween(500)
        ) + shrinkVertically(
            animationSpec = tween(500)
        )
    ) {
        // The clip comes after the padding and before clickable, so the click area and its ripple
        // follow the rounded medium shape inside the padding. The wrapper lambda is remembered
        // with onClick as its key, so it is rebuilt only when a different handler is passed.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = SpacingLocal.current.itemGap(),
                    vertical = SpacingLocal.current.iconGap()
                )
                .clip(LocalShapes.current.medium)
                .clickable(
                    onClick = remember(onClick) { { onClick() } }
                ),
            colors = CardDefaults.cardColors(
                containerColor = LocalColors.current.cardBackground()
            ),
            content = CardContentHolder.cardContent
        )
    }
}
