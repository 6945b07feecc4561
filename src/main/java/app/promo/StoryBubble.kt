/*
 * Renders a tappable story thumbnail with a caption below it. For Christmas stories it stacks a
 * looping sparkle overlay on top. The outer Box holds the captioned column and the optional
 * StoryStatus, and StoryStatus is drawn last so it sits above. Viewed stories get a dim layer and
 * a centered icon over the image, and both depend only on the story type.
 */
package app.promo

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.home.lanes.BubbleType as StoryType
import app.ui.components.ShapedImage
import image.source.ImageSource
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography

/**
 * Translucent overlay color painted over viewed thumbnails.
 */
val accentColor = Color(0x8026313A)
/**
 * Horizontal padding on each side of the column; it is also used to size the Christmas overlay.
 */
val spacing = 6.dp

@Composable
fun StoryBubble(
    text: String,
    textColor: Color,
    image: ImageSource,
    type: StoryType,
    onClick: () -> Unit,
) {
    // Column and image width; the overlay size below is derived from it.
    val imageSize = dimensionResource(2131166433)
    val isViewed = type == StoryType.VIEWED
    val isChristmas = type == StoryType.CHRISTMAS

    Box {
        // Caption and image share this width, and the text wraps to at most two lines, ellipsizing
        // past that.
        Column(
            modifier = Modifier.padding(horizontal = spacing).width(imageSize),
        ) {
            /**
             * Story Bubble using the [image] as the image.
             */
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(0.8125f, matchHeightConstraintsFirst = false)
                    .clickable { onClick() },
            ) {
                // The surrounding Box has a width-to-height ratio of 0.8125 across the full column
                // width, so a 65dp column gives an 80dp tall image area.
                val storyBubbleShape = RoundedCornerShape(8.dp)

                ShapedImage(
                    Modifier
                        .fillMaxSize()
                        .drawWithContent {
                            // Drawing the content first puts the dim rectangle on top of the image
                            // instead of beneath it.
                            drawContent()
                            // Dim stories that were already viewed
                            if (isViewed) {
                                drawRect(color = accentColor)
                            }
                        },
                    { image },
                    storyBubbleShape,
                )

                // Show reload icon
                if (isViewed) {
                    // The icon is placed after the image in the same Box, so it appears above it,
                    // centered; a 40dp circle with 8dp padding leaves a 24dp glyph.
                    Icon(
                        painter = painterResource(2131232308),
                        contentDescription = "Reload Story",
                        modifier = Modifier
                            .align(Alignment.Center)
                            .size(40.dp)
                            .background(Color.LightGray, CircleShape)
                            .padding(8.dp),
                    )
                }
            }
            // Story title.
            Text(
                text = text,
                modifier = Modifier
                    .padding(top = LocalSpacings.current.itemSpacing)
                    .fillMaxWidth(),
                color = textColor,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = LocalTypography.current.caption,
            )
        }

        // The overlay spans the column plus both side paddings: a 65dp image gives a 77dp square
        // anchored at the Box's top start.
        if (isChristmas) {
            StoryStatus(
                modifier = Modifier.size(spacing * 2 + imageSize)
            )
        }
    }
}
