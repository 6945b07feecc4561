/*
 * Builds sheet header pieces: a close button, a top bar that stacks that button over a title and a
 * subtitle, a header whose subtitle shows only when its state allows, and a suspend helper that
 * springs a top app bar state to its offset limit. CollapsingTopBar puts scaled styles into
 * MaterialTheme so that slot content reading those typography entries picks them up.
 */
package app.checkout2

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.animateTo
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.material3.TopAppBarState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.text.currentFontScale
import app.text.scaleTextStyle
import app.ui.theme3.LocalColors as LocalAppColors
import app.ui.theme3.LocalSpacing as LocalAppSpacing
import app.ui.theme3.LocalTypography as LocalAppTypography

@Composable
fun CloseButton(onClose: () -> Unit) {
    // The icon tint comes from the app's iconTint colour through the button colours, not from the
    // Icon.
    IconButton(
        onClick = onClose,
        colors = IconButtonDefaults.iconButtonColors(contentColor = LocalAppColors.current.iconTint)
    ) {
        Icon(
            painter = AppIcons.close(),
            contentDescription = null
        )
    }
}

/**
 * Column holding the close button, then title, then subtitle; elevateOnScroll, scrollBehavior and
 * iconStyle are accepted but not read in this body.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CollapsingTopBar(
    onClose: () -> Unit,
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    elevateOnScroll: Boolean,
    scrollBehavior: TopAppBarScrollBehavior,
    modifier: Modifier = Modifier.Companion,
    titleStyle: TextStyle = LocalAppTypography.current.title,
    subtitleStyle: TextStyle = LocalAppTypography.current.subtitle,
    iconStyle: TextStyle = LocalAppTypography.current.headline
) {
    // This is read before the nested MaterialTheme, so the copy starts from the enclosing theme
    // and only the two overridden entries change.
    val typography = MaterialTheme.typography
    // The headline slot is built from titleStyle, scaled by 1.33.
    val titleFontStyle = titleStyle.scaleTextStyle(1.33f)
    val subtitleFontStyle = subtitleStyle.scaleTextStyle(1.33f)

    MaterialTheme(
        typography = typography.copy(
            headlineMedium = titleFontStyle,
            titleLarge = subtitleFontStyle
        )
    ) {
        Box(modifier = modifier) {
            Column(
                horizontalAlignment = Alignment.Companion.Start,
                modifier = Modifier.Companion.padding(16.dp)
            ) {
                CloseButton(onClose)
                title()
                subtitle()
            }
        }
    }
}

@Composable
fun TitleSubtitleHeader(
    title: @Composable () -> Unit,
    subtitle: @Composable () -> Unit,
    textStyle: TextStyle,
    state: HeaderState,
) {
    val spacing = LocalAppSpacing.current.small
    // At font scale 2 the gap is half of spacing.small. At 0.85 the factor 1.18 is capped at 1, so
    // the gap never grows past spacing.small.
    Column(
        // Shrink the spacing as the font scale grows
        verticalArrangement = Arrangement.spacedBy(spacing * (1f / currentFontScale()).coerceAtMost(1f)),
        horizontalAlignment = Alignment.Companion.Start
    ) {
        // derivedStateOf makes this scope recompose only when the visibility flag flips.
        val showSubtitle by remember { derivedStateOf { state.isSubtitleVisible } }
        if (showSubtitle) {
            // The subtitle is drawn above the title, with the given style scaled by 1.25 as its
            // default text style.
            ProvideTextStyle(textStyle.scaleTextStyle(1.25f), subtitle)
        }
        title()
    }
}

@OptIn(ExperimentalMaterial3Api::class)
suspend fun animateScrollOffset(state: TopAppBarState) {
    val animationSpec = spring<Float>()
    // No height offset limit set yet, so there is nothing to animate
    if (state.heightOffsetLimit == -Float.MAX_VALUE) return
    // The target is the limit itself, the most negative offset the state allows. From -40 with a
    // limit of -120, the offset springs down to -120.
    val target = state.heightOffsetLimit
    AnimationState(initialValue = state.heightOffset).animateTo(target, animationSpec) {
        // Each frame writes the animated value back into state; the call returns once the spring
        // settles.
        state.heightOffset = value
    }
}
