/*
 * Lays out a collapsing toolbar above a lazy list. MotionTopBar receives two constraint sets, one
 * for the expanded toolbar and one for the collapsed one, each placing an icon, a title and a
 * shadow strip, plus the list content. It calls the trailing lambda with a progress value; that
 * lambda places the three children by layout id and draws the shadow with opacity equal to
 * progress. Clicking the icon calls onIconClicked, and the icon and title come from the view
 * data's resource ids.
 */
package app.recipe.builder

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.ripple
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.constraintlayout.compose.ConstraintSet
import no.RecipeBuilderViewData
import app.ui.components.CollapsibleToolbarState
import app.ui.components.MotionTopBar
import app.ui.theme3.Spacings as Dimens
import androidx.constraintlayout.compose.ExperimentalMotionApi
import app.ui.theme3.ThemeLocals

/**
 * Both constraint sets and the layoutId calls below use the ids icon, text and shadow, so renaming
 * one requires renaming it everywhere.
 */
@OptIn(ExperimentalMotionApi::class)
@Composable
fun IngredientListLayout(
    modifier: Modifier,
    spacings: Dimens,
    builderViewData: RecipeBuilderViewData,
    listModifier: Modifier,
    state: CollapsibleToolbarState,
    listState: LazyListState,
    onIconClicked: () -> Unit,
    content: LazyListScope.() -> Unit
) {
    // Toolbar layout while expanded
    val firstEnabledState = remember {
        // Expanded: the icon sits at the top-left, the title is stacked under it, and the shadow
        // spans the full width under the title. remember has no keys, so later spacing changes
        // don't rebuild this set.
        ConstraintSet {
            val icon = createRefFor("icon")
            val text = createRefFor("text")
            val shadow = createRefFor("shadow")
            constrain(icon) {
                top.linkTo(parent.top, margin = spacings.medium)
                start.linkTo(parent.start, margin = spacings.medium)
            }
            constrain(text) {
                top.linkTo(icon.bottom, margin = spacings.medium)
                start.linkTo(parent.start, margin = spacings.medium)
            }
            constrain(shadow) {
                top.linkTo(text.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }
    }
    // Toolbar layout while collapsed
    val lastEnabledState = remember {
        ConstraintSet {
            val icon = createRefFor("icon")
            val text = createRefFor("text")
            val shadow = createRefFor("shadow")
            constrain(icon) {
                top.linkTo(parent.top, margin = spacings.medium)
                start.linkTo(parent.start, margin = spacings.medium)
            }
            constrain(text) {
                // The title moves to the right of the icon and is centred on it vertically,
                // because both its top and its bottom link to the icon's.
                top.linkTo(icon.top)
                bottom.linkTo(icon.bottom)
                start.linkTo(icon.end, margin = spacings.medium)
            }
            constrain(shadow) {
                // With the title no longer on its own row, the shadow moves up to just below the
                // icon.
                top.linkTo(icon.bottom, margin = spacings.medium)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }
        }
    }
    val background = ThemeLocals.LocalColors.current.toolbarBackground
    val toolbarModifier = Modifier.background(background)
    // Medium horizontal padding, handed to MotionTopBar together with the two sets and the list
    // content.
    val paddingValues = PaddingValues(horizontal = spacings.medium)
    MotionTopBar(
        modifier, listModifier, toolbarModifier, state, listState,
        firstEnabledState, lastEnabledState, paddingValues, content
    ) { progress: Float ->
        // The collapse fraction MotionTopBar passes, read through a provider by the shadow below.
        val collapsePercentProvider: () -> Float = { progress }
        // The unbounded ripple lets click feedback spread past the icon's bounds.
        val layoutIconModifier = Modifier
            .layoutId("icon")
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(bounded = false),
                onClick = onIconClicked
            )
        // contentDescription is null, so the icon has no spoken label; the painter needs
        // builderViewData.iconResId to be a valid drawable id.
        Icon(
            painter = painterResource(builderViewData.iconResId),
            contentDescription = null,
            modifier = layoutIconModifier,
            tint = ThemeLocals.LocalColors.current.toolbarContent
        )
        Text(
            text = stringResource(builderViewData.pageTitleResId),
            modifier = Modifier.layoutId("text"),
            color = ThemeLocals.LocalColors.current.toolbarContent,
            style = ThemeLocals.LocalTypography.current.title
        )
        val shadowModifier = Modifier.layoutId("shadow")
        // Keyed on the provider, which captures progress, so a new progress value gives a new draw
        // lambda. Alpha equals progress: 0 draws nothing visible, 0.5 draws half-opaque black, and
        // 1 draws solid black.
        val drawShadow: DrawScope.() -> Unit = remember(collapsePercentProvider) {
            { drawRect(color = Color.Black, alpha = collapsePercentProvider()) }
        }
        Canvas(modifier = shadowModifier, onDraw = drawShadow)
    }
}
