/*
 * Lists each tag of a collection as a rounded, clickable chip with its title and a trailing arrow,
 * stacked inside ItemCardContent. ItemCard builds one ItemHeader per item and gives each a closure
 * that passes that same item to the shared onClick, so the caller learns which tag was tapped.
 */
package app.bubble.ui

import com.eldevex.albertheijn.R

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import app.recipe.viewdata.TagItemViewData
import app.recipe.viewdata.TagCollectionViewData
import app.ui.theme3.ThemeLocals
import app.ui.section.ItemCardContent

/**
 * clip comes before clickable and background, so the touch ripple and the fill both follow the
 * circle shape.
 */
@Composable
fun ItemHeader(
  item: TagItemViewData,
  onClick: ()->Unit,
) =
  Row(
    Modifier
      .clip(CircleShape)
      .clickable(onClick = onClick)
      .background(ThemeLocals.colors.current.backgroundColor)
      .padding(
        horizontal = ThemeLocals.spacings.current.medium,
        vertical = ThemeLocals.spacings.current.medium,
      ),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    Text(
      text = item.title,
      modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.small),
      style = ThemeLocals.typography.current.titleMedium,
      color = ThemeLocals.colors.current.textColor,
    )
    // The arrow is decorative; a null contentDescription keeps accessibility services from
    // announcing it.
    Icon(
      painter = painterResource(R.drawable.ic_arrow_right),
      contentDescription = null,
    )
  }

@Composable
fun ItemCard(
  modifier: Modifier,
  viewState: TagCollectionViewData,
  onClick: (TagItemViewData)->Unit,
) =
  ItemCardContent(
    modifier,
    null,
    ThemeLocals.spacings.current.small,
    ThemeLocals.spacings.current.medium,
  ) {
    // Headers follow list order; an empty items list still draws the card, with no headers in it.
    viewState.items.forEach { item ->
      ItemHeader(item) { onClick(item) }
    }
  }
