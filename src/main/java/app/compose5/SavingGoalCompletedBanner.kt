/*
 * Builds a completed-goal banner: an edit row above a pressable card showing the goal title and a
 * euro amount. Both the edit text and a press on the card call onEditGoalClick with the same
 * string. The card records its own measured size in remembered state. When enabled, that size sets
 * the height of a celebration animation. The animation is keyed on title and count, waits, shows a
 * toast, and then plays once.
 */
package app.compose5

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.toSize
import app.ui.theme3.LocalShapes
import app.design.utils.pressScale
import app.helpers.showToast
import app.ui.components.Surface
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacing
import app.ui.theme3.LocalTypography
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlinx.coroutines.delay

@Composable
public fun GoalCelebrationAnimation(modifier: Modifier) {
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(2131886111))
    val animatable = rememberLottieAnimatable()
    val context = LocalContext.current

    // The effect is keyed on the composition result, so it runs again whenever that value changes,
    // for example when loading finishes.
    LaunchedEffect(compositionResult.value) {
        // The steps run in order: a 500 ms pause, then the toast, then one play-through. The toast
        // therefore always shows before the animation starts.
        delay(500L)
        showToast(context, 500L)
        animatable.animate(compositionResult.value, iterations = 1)
    }

    // The composition is taken from the animatable, not from the loaded result, so the view draws
    // what animate() was last given. Progress is read through a lambda at draw time.
    LottieAnimation(
        composition = animatable.composition,
        progress = { animatable.progress },
        modifier = modifier,
        maintainOriginalImageBounds = true,
        contentScale = ContentScale.Crop
    )
}

@Composable
internal fun SavingGoalContent(title: String, count: Int, enabled: Boolean, onClick: () -> Unit) {
    // This starts at Size.Zero, so the first frame gives the animation 0 dp of height. It only
    // gets its real height after onGloballyPositioned writes the measured size and triggers
    // recomposition.
    val cardSize = remember { mutableStateOf(Size.Zero) }

    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .pressScale { onClick.invoke() }
            .onGloballyPositioned { cardSize.value = it.size.toSize() },
        shape = LocalShapes.current.medium,
        color = LocalColors.current.accent,
        border = BorderStroke(1.dp, LocalColors.current.border),
        content = {
            if (enabled) {
                // The animation is as tall as the measured card
                val height = with(LocalDensity.current) { cardSize.value.height.toDp() }
                // A new title or count throws away the old animation's remembered state and
                // effect, so the celebration plays again for the new goal.
                key(title, count) {
                    // The height is converted from pixels to dp. A card measured at 300 px on a
                    // 2.0-density screen gives 150 dp.
                    GoalCelebrationAnimation(Modifier.height(height))
                }
            }
            Column(
                modifier = Modifier.padding(horizontal = LocalSpacing.current.medium),
                verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)
            ) {
                GoalTitleRow(title)
                // The count is prefixed with a euro sign before formatting, so a count of 250
                // passes "€250" as the format argument.
                Text(
                    text = stringResource(2131954001, "€$count"),
                    color = LocalColors.current.text,
                    style = LocalTypography.current.titleSmall
                )
                // Column spacing also applies before this spacer, so the gap under the amount is
                // two small steps.
                Spacer(Modifier.height(LocalSpacing.current.small))
            }
        }
    )
}

@Composable
@JvmName("savingGoalCompletedBanner")
public fun SavingGoalCompletedBanner(
    title: String,
    count: Int,
    enabled: Boolean,
    onEditGoalClick: (String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = LocalSpacing.current.large, vertical = LocalSpacing.current.large),
        verticalArrangement = Arrangement.spacedBy(LocalSpacing.current.large)
    ) {
        // The string is read once so that both callbacks pass identical text.
        val stringResource = stringResource(2131954005)
        EditGoalButtonContent(
            editButtonText = stringResource,
            onClick = { onEditGoalClick.invoke(stringResource) }
        )
        SavingGoalContent(
            title = title,
            count = count,
            enabled = enabled,
            onClick = {
                onEditGoalClick.invoke(stringResource)
            }
        )
    }
}

@Composable
internal fun GoalTitleRow(str: String) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = LocalSpacing.current.large),
        horizontalArrangement = Arrangement.spacedBy(LocalSpacing.current.small)
    ) {
        // A null content description with an Unspecified tint draws the icon in its own colours.
        Icon(
            painterResource(2131231844),
            null,
            tint = Color.Unspecified,
        )
        // The weight gives the title all the width left after the icon. The title wraps to at most
        // two lines and then ends with an ellipsis.
        Text(
            text = str,
            modifier = Modifier.weight(1f),
            color = LocalColors.current.text,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = LocalTypography.current.labelMedium
        )
    }
}
