package app.scratch2

import androidx.compose.runtime.Composable
import image.source.ImageSource

/**
 * The member's unscratched cards as the scratch-card campaign's header shows them
 * (campaign/ui/ScratchScreenKt's ResultSection): the fanned stack of the card image
 * ([ScratchCardGrid.ScratchCardImages], at most five cards); a tap on it starts scratching.
 */
@Composable
fun ScratchCardGrid(
    numberOfCards: Int,
    imageSource: ImageSource,
    onClick: () -> Unit,
) {
    ScratchCardGrid.ScratchCardImages(count = numberOfCards, scratchCardImageViewData = imageSource, onFinished = onClick)
}
