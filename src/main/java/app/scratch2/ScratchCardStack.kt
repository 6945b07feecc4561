package app.scratch2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import image.source.ImageSource

/**
 * written from its caller (campaign/ui/ScratchScreenKt's ResultSection, the
 * scratch-card campaign's header): the member's unscratched cards as a stack of the card image (at most five, each a
 * little lower than the one before); a tap on it starts scratching.
 */
@Composable
fun ScratchCardGrid(
    numberOfCards: Int,
    imageSource: ImageSource,
    onClick: () -> Unit,
) {
    Box(modifier = Modifier.clickable(onClick = onClick), contentAlignment = Alignment.TopCenter) {
        repeat(minOf(numberOfCards, 5)) { index ->
            ScratchCardImage.ScratchCardImage(modifier = Modifier.offset(y = (index * 4).dp), imageViewData = imageSource)
        }
    }
}
