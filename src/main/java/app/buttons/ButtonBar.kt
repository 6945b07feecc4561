/*
 * Draws a row of toolbar icons, one per button, each after a spacer and with an optional tooltip.
 * A given color becomes a SrcIn tint that is applied only to tint-safe buttons. Each callback gets
 * the chosen icon resource id, not the button's position: a tap calls onSelect, the tooltip action
 * calls onClick, and the impression modifier calls onDismiss.
 */
@file:JvmName("ButtonBar")

package app.buttons

import androidx.compose.animation.graphics.ExperimentalAnimationGraphicsApi
import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacing
import app.util5.impression

/** Button bar with a lifecycle effect, one entry per button, and optional tint. */
@OptIn(ExperimentalAnimationGraphicsApi::class)
@Composable
@JvmName("renderButtons")
fun renderButtons(
    buttons: List<GarleTroToolbarViewData.Button>,
    color: Color?,
    onSelect: ((Int) -> Unit)?,
    onClick: ((Int) -> Unit)?,
    onDismiss: ((Int) -> Unit)?,
    condition: (() -> Boolean)?,
    onStop: (() -> Unit)?
) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // This one state object is shared by the lifecycle effect and every animated painter, where
    // its value is the atEnd target, so one change moves all animated icons at once.
    val lifecycle = remember { mutableStateOf(false) }

    // The effect object is rebuilt only when condition, onStop or the owner changes, and
    // DisposableEffect restarts it whenever the lifecycle owner changes.
    val lifecycleEffect: LifecycleEffectLambda = remember(condition, onStop, lifecycleOwner) {
        LifecycleEffectLambda(condition, lifecycleOwner, onStop, lifecycle)
    }
    DisposableEffect(lifecycleOwner, lifecycleEffect)

    // A null color means no filter at all, which also keeps every button on its primary icon.
    val colorFilter: ColorFilter? = color?.let { ColorFilter.tint(it, BlendMode.SrcIn) }

    val context: android.content.Context = LocalContext.current
    val resources: android.content.res.Resources = context.resources

    Row {
        buttons.forEach { button ->
            // Buttons that are not tinted show their alternative icon, if any, while a tint is set.
            val iconResId: Int = if (colorFilter != null && !button.isTintSafe) {
                button.variationIconId ?: button.primaryIconId
            } else {
                button.primaryIconId
            }

            // A spacer comes before every button, the first one included, so the row starts with a
            // gap.
            Spacer(modifier = Modifier.size(LocalSpacing.current.iconSpacing))

            Box {
                val title: String? = button.tooltip?.resolve(context.resources)

                if (title != null) {
                    // The tooltip appears only when its text resolves to a non-null string, and
                    // its action reports the same icon id as a tap.
                    ButtonTooltip(title, { onClick?.invoke(iconResId) })
                }

                // Animated icons load the chosen id as an animated vector that plays toward its
                // start or end according to the shared flag, while the others load it as a static
                // painter.
                val painter: Painter = if (button.isAnimatedIcon) {
                    val anim: AnimatedImageVector = AnimatedImageVector.animatedVectorResource(iconResId)
                    rememberAnimatedVectorPainter(anim, lifecycle.value)
                } else {
                    painterResource(iconResId)
                }

                // For example, if a tint is set and the button is not tint-safe and has no
                // alternative id, the primary icon is drawn untinted.
                Image(
                    painter = painter,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable(
                            interactionSource = remember { MutableInteractionSource() },
                            indication = ripple(bounded = false),
                            onClick = { onSelect?.invoke(iconResId) }
                        )
                        .impression(iconResId) { onDismiss?.invoke(iconResId) },
                    contentDescription = button.contentDescription.resolve(resources),
                    colorFilter = if (button.isTintSafe) colorFilter else null
                )
            }
        }
    }
}
