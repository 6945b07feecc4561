/*
 * Draws a clickable card for one taxonomy item, with an image, a title of up to two lines and a
 * right-pointing chevron in one row. The item's state picks the card sizing: the grid state gets
 * padding only and sizes to its content, while every other state gets a fixed tile size. Clipping
 * comes before background and clickable, so the fill and the click indication are drawn inside the
 * rounded corners.
 */
package app.receipt.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.collections.OrderItemState.TaxonomyViewTypeGrid
import app.collections.OrderItemState.TaxonomyViewTypeList
import app.collections.ShelfItemModel.TaxonomyItem
import app.image.ui.AsyncImage
import app.ui.theme3.LocalColors
import app.theme.LocalCorners
import app.ui.theme3.LocalSpacings
import app.ui.theme3.LocalTypography
import app.ui.components.ChevronDirection
import app.ui.components.RotatingChevron
import app.ui.util.localResources

/**
 * onClicked fires for a tap anywhere on the card, because clickable sits on the outer modifier.
 */
@Composable fun ViewDataItem(modifier: Modifier, viewData: TaxonomyItem, onClicked: () -> Unit) {
  val cardModifier =
    modifier
      .clip(RoundedCornerShape(LocalCorners.current.card))
      .background(LocalColors.current.background, RectangleShape)
      .clickable { onClicked() }

  val contentModifier =
    when (val state = viewData.state) {
      is TaxonomyViewTypeGrid ->
        cardModifier.padding(horizontal = LocalSpacings.current.large, vertical = LocalSpacings.current.medium)

      else -> {
        // Other layouts get a fixed tile size, larger for list tiles
        val isList = state is TaxonomyViewTypeList
        // Padding is applied before width and height, so the fixed size applies inside the
        // padding. For example, a list tile's outer width is 108.dp plus twice the small spacing.
        cardModifier
          .padding(LocalSpacings.current.small)
          .width(if (isList) 108.dp else 84.dp)
          .height(if (isList) 72.dp else 56.dp)
      }
    }

  Column(modifier = contentModifier) {
    Row(verticalAlignment = Alignment.CenterVertically) {
      // When hasSquareImage is true the image is a 72.dp square clipped to the card corners.
      // Otherwise it is an unclipped 108 by 72 dp image.
      AsyncImage(
        model = viewData.image,
        modifier =
          if (viewData.state.hasSquareImage()) {
            Modifier.clip(RoundedCornerShape(LocalCorners.current.card)).size(72.dp)
          } else {
            Modifier.width(108.dp).height(72.dp)
          },
      )
      // weight(1f) lets the title fill the space left by the image and the chevron. It wraps to
      // two lines and then ends with an ellipsis.
      Text(
        modifier =
          Modifier
            .weight(1f)
            .padding(
              start = LocalSpacings.current.large,
              top = LocalSpacings.current.extraSmall,
              bottom = LocalSpacings.current.extraSmall,
            ),
        text = viewData.title.resolve(localResources()),
        color = LocalColors.current.textPrimary,
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        softWrap = true,
        maxLines = 2,
        style = LocalTypography.current.bodyLarge,
      )
      RotatingChevron(
        modifier = Modifier.padding(start = LocalSpacings.current.medium),
        color = LocalColors.current.icon,
        direction = ChevronDirection.Right,
      )
    }
  }
}
