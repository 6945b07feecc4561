/*
 * Shows the bubble's images with AsyncImage, centred and cropped to fill the space. weight(1f,
 * true) makes it take all the height left over by unweighted siblings in the enclosing Column.
 */
package app.bubble

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import app.bubble2.BubbleViewData
import app.image.ui.AsyncImage

@Composable
fun ColumnScope.BubbleVideoImage(modifier: Modifier, bubbleVideoImage: BubbleViewData) {
    AsyncImage(  model = bubbleVideoImage.images,  modifier = modifier
            .weight(1f, true) ,
        alignment = Alignment.Center,
        contentScale = ContentScale.Crop,
    )
}
