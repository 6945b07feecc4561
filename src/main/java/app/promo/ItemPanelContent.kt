/*
 * Draws an item's picture filling its parent box, then a dimmed circular badge holding an icon on
 * top of it. It is a BoxScope extension, so the picture takes the size of whatever box calls it,
 * such as the card box in ItemCard.
 */
package app.promo

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import app.home.lanes.RecipePlaceholderViewData
import app.ui.theme3.LocalSpacings as LocalDimensions

@Composable
fun BoxScope.ItemPanelContent(
    item: RecipePlaceholderViewData
) {
    var painter = painterResource(id = item.imageRes)
    var contentScale = ContentScale.Crop

    // matchParentSize takes the box's size without changing it, and Crop scales to cover that
    // area, trimming any overflow.
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier.matchParentSize(),
        contentScale = contentScale
    )

    // Declared after the picture, so it draws above it; the parent's contentAlignment positions
    // it.
    Box(
        modifier = Modifier.background(Color.Black.copy(alpha = 0.25f), CircleShape), contentAlignment = Alignment.Center
    ) {
        // The theme's padding sets how far the dark circle extends around the icon.
        Image(
            painter = painterResource(id = 2131232030),
            contentDescription = null,
            modifier = Modifier.wrapContentSize().padding(LocalDimensions.current.iconPadding)
        )
    }
}
