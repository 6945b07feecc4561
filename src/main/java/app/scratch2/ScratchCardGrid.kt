/*
 * Shows up to five copies of one image as a centered stack, each card rotated and scaled by its
 * own Animatable. Tilt angles are picked once per card count and kept apart from one another. Both
 * Animatable lists and the angles go to two effect objects: one runs as the Box's pointer input,
 * holding the finish callback and haptic feedback, and the other runs in a LaunchedEffect. The
 * cards read each Animatable's value while composing, so they redraw as those effects animate.
 */
package app.scratch2

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import image.source.ImageSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalHapticFeedback

object ScratchCardGrid {
    @JvmStatic
    @Composable
    fun ScratchCardImages(
        count: Int,
        scratchCardImageViewData: ImageSource,
        onFinished: () -> Unit
    ) {
        // Caps the stack at five cards; a zero or negative count gives no cards, because the loops
        // and repeats below then do nothing.
        val safeCount = Math.min(count, 5)
        val angleRange = ScratchCardAngles.angleRange
        val startStackAngle = -4.19f

        // Compute random angles per card, each kept apart from the angles already chosen
        val cardAngles = remember(safeCount) { buildList<Float> {
            for (i in 0 until safeCount) {
                val angle = when {
                    // The first card is fixed at -4.19, and each later card must differ by more
                    // than 1.59 from every earlier angle, so the second card's angle falls outside
                    // -5.78 to -2.60.
                    i == 0 -> startStackAngle
                    getOrNull(i - 1) == null -> ScratchCardAngles.nextSpacedValue(this) {
                        ScratchCardAngles.randomAngle(angleRange)
                    }
                    // The supplier used depends on the sign of the previous card's angle.
                    getOrNull(i - 1)!! > 0f -> ScratchCardAngles.nextSpacedValue(this, ValueProviderLambda(angleRange, 0))
                    else -> ScratchCardAngles.nextSpacedValue(this, MediaTypeLambda(angleRange, 0))
                }
                add(angle)
            }
        } }

        val finalStackRotations = cardAngles.toList()

        val stackYOffsets = remember(safeCount) {
            buildList {
                // These start at 0 and drive each card's rotate modifier, while stackRotations
                // start at 1 and drive its scale.
                repeat(safeCount) { add(Animatable(0f)) }
            }
        }

        val stackRotations = remember(safeCount) {
            buildList {
                repeat(safeCount) { add(Animatable(1f)) }
            }
        }

        val clickHandler = LocalHapticFeedback.current

        val cardsDrawnEffect = remember(stackRotations, stackYOffsets, finalStackRotations, onFinished, clickHandler) {
            ScratchCardStackEffect(
                gridProgress = stackRotations,
                stackProgress = stackYOffsets,
                finalAngles = finalStackRotations,
                onStackComplete = onFinished,
                clickHandler = clickHandler
            )
        }

        // Container
        Box(
            modifier = Modifier.pointerInput(safeCount, cardsDrawnEffect),
            contentAlignment = Alignment.Center
        ) {
            // Cards
            repeat(safeCount) { index ->
                    ScratchCardImage.ScratchCardImage(
                        modifier = Modifier.rotate(stackYOffsets[index].value).scale(stackRotations[index].value),
                        imageViewData = scratchCardImageViewData
                    )
            }
        }

        val dismissEffect = remember(stackRotations, stackYOffsets, finalStackRotations) {
            ScratchCardStackExpandEffect(stackRotations, stackYOffsets, finalStackRotations)
        }

        LaunchedEffect(safeCount, dismissEffect)
    }
}
