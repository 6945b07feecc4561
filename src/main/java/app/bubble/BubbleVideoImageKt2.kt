/*
 * Lays out a bubble as a full-size column with a themed background, showing either the playable
 * video or static content above a view button. Presses pause playback for as long as they are
 * held, and short taps ask to turn the page forward or back depending on where they land.
 */
package app.bubble

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import app.bubble2.BubbleViewData
import app.ui.theme3.ThemeLocals
import kotlin.jvm.internal.Ref

@Composable
fun BubbleVideoImage(
    bubbleVideoImage: BubbleViewData,
    onClickView: () -> Unit,
    onNavigatePage: (Boolean) -> Unit,
    volume: Float,
    playing: Boolean,
    muted: Boolean,
    onChangeVolume: (Boolean) -> Unit,
    onPlayerCurrentPositionUpdated: (Int, String, String?, Long, Long) -> Unit,
    showVideo: Boolean
) {
    val modifierTop =
        Modifier
        .background(ThemeLocals.colors.current.background, RectangleShape)
        .fillMaxSize()
    Column(modifier = modifierTop) {
        // Remembered without keys, so it reflects only the first showVideo and URL values; after
        // the callback passed to BubbleVideo clears it, nothing sets it back, and static content
        // stays.
        val showVideoBubble =
            remember { mutableStateOf(showVideo && bubbleVideoImage.getVideoUrl() != null) }
        // True while the bubble is being pressed
        val isPlaying = remember { mutableStateOf(false) }

        val modifierBottom = Modifier
            .pointerInput(volume, onNavigatePage) {
                // Recreated whenever volume or onNavigatePage changes, because pointerInput
                // restarts this block for new keys.
                val lastClicked = Ref.LongRef()
                detectTapGestures(
                    onPress = { BubbleVideoImageModifierJob(isPlaying, lastClicked) },
                    onTap = { offset ->
                        BubbleVideoImageClickJob(offset, lastClicked, volume, onNavigatePage)
                    }
                )
            }
            .drawWithContent { drawContent() }

        if (showVideoBubble.value) {
            // A held press overrides the playing flag, so the video pauses until release.
            BubbleVideo(
                modifierBottom,
                bubbleVideoImage,
                { showVideoBubble.value = false },
                onChangeVolume,
                onPlayerCurrentPositionUpdated,
                isPlaying.value.not() && playing,
                muted
            )
        } else {
            BubbleContent(
                modifierBottom,
                bubbleVideoImage
            )
        }
        BubbleViewButton(bubbleVideoImage, onClickView)
    }
}
