package app.ui.handlers

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.image.ui.AsyncImage
import app.image.ui.ZoomState
import app.ui.theme3.LocalColors as LocalAppColors
import kotlinx.coroutines.launch
import zoomimage.ZoomImageScreenState

/**
 * The row of thumbnails under the zoom viewer's pager: the selected image is outlined, and a tap
 * brings the shared zoom back to rest before handing the page to [onThumbnailClick].
 */
@Composable
fun ZoomThumbnailBar(
    modifier: Modifier = Modifier,
    zoomImageScreenState: ZoomImageScreenState,
    zoomState: ZoomState,
    onThumbnailClick: (page: Int) -> Unit,
) {
    val coroutineScope = rememberCoroutineScope()
    val thumbnails = zoomImageScreenState.pagerViewData.pagerIndicatorViewData.thumbnails
    LazyRow(
        modifier = modifier.fillMaxWidth(),
        contentPadding = PaddingValues(16.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(thumbnails) { page, thumbnail ->
            AsyncImage(
                model = thumbnail.image,
                modifier = Modifier
                    .size(56.dp)
                    .border(
                        width = 2.dp,
                        color = if (thumbnail.isSelected) LocalAppColors.current.primary else Color.Transparent,
                    )
                    .clickable {
                        coroutineScope.launch { zoomState.setEnabledWithReset(zoomState.enabled) }
                        onThumbnailClick(page)
                    },
            )
        }
    }
}
