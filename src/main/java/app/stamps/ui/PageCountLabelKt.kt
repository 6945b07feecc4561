/*
 * Draws a bordered, centered summary card with an animated count above a resolved label, both
 * colored by the highlighted flag. Each change to count swaps the number with a scale-and-fade
 * transition whose entry is delayed by total milliseconds.
 */
@file:JvmName("PageCountLabelKt")

package app.stamps.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.label.text.UiText
import app.campaign2.resolveOnSurfaceColor
import app.campaign2.resolveSurfaceColor
import app.ui.theme3.LocalShapes
import app.design.utils.resources
import app.ui.theme3.ThemeLocals

@Composable
fun FullBookletsSummary(
    modifier: Modifier,
    fullBookletsLabel: UiText,
    count: Int,
    total: Int = 0,
    highlighted: Boolean,
) {
    // Merging descendants with an empty semantics block folds the number and label into one
    // accessibility node without adding properties of its own.
    Column(
        modifier = modifier
            .border(BorderStroke(1.dp, ThemeLocals.colors.current.outline()), LocalShapes.current.medium)
            .padding(
                horizontal = ThemeLocals.sizes.current.small,
                vertical = ThemeLocals.sizes.current.medium,
            )
            .semantics(mergeDescendants = true) {},
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // AnimatedContent keys on count, so an unchanged value causes no transition. The incoming
        // number scales and fades in after total ms, which defaults to 0 and so starts at once.
        // The outgoing number scales and fades out with default timing.
        AnimatedContent(
            targetState = count,
            transitionSpec = {
                (scaleIn(tween(delayMillis = total)) + fadeIn(tween(delayMillis = total))) togetherWith
                    (scaleOut() + fadeOut())
            },
            label = "ScaleFadeoutTextAnimation",
        ) { targetCount ->
            Text(
                text = "$targetCount",
                color = resolveSurfaceColor(highlighted),
                textAlign = TextAlign.Center,
                maxLines = 1,
                style = ThemeLocals.typography.current.headlineLarge(),
            )
        }
        Spacer(modifier = Modifier.height(ThemeLocals.sizes.current.extraSmall))
        // The label is resolved against the current resources on each recomposition and has no
        // line limit, unlike the single-line count.
        Text(
            text = fullBookletsLabel.resolve(resources()),
            color = resolveOnSurfaceColor(highlighted),
            textAlign = TextAlign.Center,
            style = ThemeLocals.typography.current.bodyMedium(),
        )
    }
}
