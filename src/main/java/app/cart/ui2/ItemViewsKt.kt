/*
 * Renders the recipe cards in a lane. The content is an image area with a favorite heart and tag
 * labels, followed by a title and subtitle. ItemEntry picks one of two layouts from its shown flag
 * and attaches impression tracking, a merged content description and a test tag built from the
 * item id. ItemSection wraps ItemCard in a bordered, pressable column and adds a plus button below
 * it. ItemCard builds the image area from ItemTitle, which overlays ItemIconButton, and ItemList;
 * it then lays out the text below.
 */
package app.cart.ui2

import com.eldevex.albertheijn.R

import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalShapes
import app.design.utils.pressScale
import app.design.utils.resources
import androidx.compose.foundation.layout.Row
import image.source.ImageSource
import app.image.ui.AsyncImage
import app.recipe2.RecipeModelViewData
import app.ui.labeled.PlusButton
import app.ui.theme3.ThemeLocals
import app.util5.impression
import lane.item.LaneItemViewDataSpecs
import lane.item.LaneLabel

/**
 * Lays out a fixed 200 dp wide card with a 156 dp tall image area. The column clears its
 * children's semantics, so the card is read out only through semantics the caller's modifier sets.
 * shape is passed to the image: the default uses the theme's card shape, and null leaves the image
 * unshaped for callers that clip it themselves.
 */
@Composable
public fun ItemCard(
  modifier: Modifier,
  item: LaneItemViewDataSpecs,
  textModifier: Modifier = Modifier,
  shape: CornerBasedShape? = LocalShapes.current.card,
  onFavoriteClick: (() -> Unit)?,
) {
  Column(modifier.width(200.dp).wrapContentSize().clearAndSetSemantics { }) {
    // The caller's modifier is applied only to the outer column. This box and the two nested
    // boxes below start from a fresh modifier, so press scaling, clipping, semantics and
    // impression tracking are not repeated.
    Box(
      modifier = Modifier.fillMaxWidth().height(156.dp).clip(LocalShapes.current.card),
      contentAlignment = Alignment.Center
    ) {
      // Drawn first, so the tag list in the following box sits on top of the image at its bottom
      // start corner.
      BoxWithConstraints(
        modifier = Modifier.fillMaxWidth().align(Alignment.TopEnd),
        contentAlignment = Alignment.TopEnd
      ) {
        ItemTitle(shape, item, onFavoriteClick)
      }
      Box(modifier = Modifier.fillMaxWidth().align(Alignment.BottomStart)) {
        ItemList(item)
      }
    }
    Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.imageSpacing))
    val title = item.title
    // The title and the spacer after it appear only for a Filled label, so a missing title removes
    // the gap as well.
    if (title is LaneLabel.Filled) {
      Text(
        text = title.label.resolve(resources()),
        modifier = textModifier,
        color = ThemeLocals.colors.current.textPrimary,
        maxLines = 1,
        style = ThemeLocals.typography.current.titleStyle,
      )
      Spacer(modifier = Modifier.height(ThemeLocals.spacings.current.textSpacing))
    }
    val subtitle = item.subtitle
    // minLines and maxLines are both 2, so the subtitle always takes two lines. A one-line
    // subtitle keeps the same card height, and a longer one is cut with an ellipsis.
    if (subtitle is LaneLabel.Filled) {
      Text(
        text = subtitle.label.resolve(resources()),
        modifier = textModifier,
        color = ThemeLocals.colors.current.textSecondary,
        overflow = TextOverflow.Ellipsis,
        maxLines = 2,
        minLines = 2,
        style = ThemeLocals.typography.current.bodyStyle,
      )
    }
  }
}

/**
 * When shown is true, the bordered ItemSection with its plus button is drawn; otherwise a bare
 * ItemCard is drawn, and onPlusClicked is not passed on. Both branches build the same impression
 * modifier keyed by item.id and reporting to onItemShown, and the same merged semantics. The
 * card's test tag is the id's string form.
 */
@Composable
public fun ItemEntry(
  shown: Boolean,
  item: RecipeModelViewData,
  onItemShown: () -> Unit,
  onClicked: () -> Unit,
  onFavoriteClicked: (() -> Unit)?,
  onPlusClicked: () -> Unit,
) {
  // Read once here because stringResource is composable and cannot be called inside the semantics
  // lambdas.
  val stringResource = stringResource(R.string.item_is_visible)
  if (shown) {
    val labeled = Modifier.impression(item.id, onItemShown)
    ItemSection(
      modifier = labeled.semantics(mergeDescendants = true) {
        contentDescription = stringResource
        testTag = item.id.toString()
      },
      item = item.toRecipeCard(),
      onClicked = onClicked,
      onFavoriteClicked = onFavoriteClicked,
      onPlusClicked = onPlusClicked,
    )
  } else {
    val labeled = Modifier.impression(item.id, onItemShown)
    // In this branch the press scaling and card clip are added here, on the caller side of
    // ItemCard. In the other branch, ItemSection adds them.
    ItemCard(
      modifier = labeled
        .pressScale { onClicked() }
        .clip(LocalShapes.current.card)
        .semantics(mergeDescendants = true) {
          contentDescription = stringResource
          testTag = item.id.toString()
        },
      item = item.toRecipeCard(),
      onFavoriteClick = onFavoriteClicked,
    )
  }
}

/**
 * Draws nothing unless shouldShowFavoriteIcon is set. A tap runs onClick when it is non-null; when
 * onClick is null the tap does nothing. The heart image has no content description of its own.
 */
@Composable
public fun BoxScope.ItemIconButton(item: LaneItemViewDataSpecs, onClick: (() -> Unit)?) {
  if (item.shouldShowFavoriteIcon) {
    // matchParentSize spreads a black-to-transparent vertical gradient, at 25% alpha, over the
    // whole image area. The heart in the top end corner sits on the darker part.
    Box(
      modifier = Modifier.matchParentSize().background(
        Brush.verticalGradient(listOf(Color.Black, Color.Transparent), startY = 0f),
        alpha = 0.25f
      ),
      contentAlignment = Alignment.TopEnd
    ) {
      // Cross-fades between the two heart icons when the favorite state changes
      Crossfade(targetState = item.isFavorite, animationSpec = tween(500), label = "") { favorite ->
        val iconModifier = Modifier.wrapContentSize()
          .padding(ThemeLocals.spacings.current.contentPadding)
          .pressScale { onClick?.invoke() }
        Image(
          painter = if (favorite) {
            painterResource(R.drawable.stat_icon_heart_filled)
          } else {
            painterResource(R.drawable.stat_icon_heart)
          },
          contentDescription = null,
          modifier = iconModifier,
        )
      }
    }
  }
}

/**
 * Must be called inside a BoxScope because ItemIconButton uses matchParentSize. The image shows
 * placeholderResId while loading and fallbackResId if loading fails, and is cropped to 156 dp
 * height.
 */
@Composable
public fun BoxScope.ItemTitle(shape: CornerBasedShape?, item: LaneItemViewDataSpecs, onClick: (() -> Unit)?) {
  AsyncImage(
    model = item.images,
    modifier = Modifier.fillMaxWidth().height(156.dp),
    shape = shape,
    contentScale = ContentScale.Crop,
    placeholderResId = item.loadingImageDrawable,
    fallbackResId = item.errorImageDrawable,
  )
  // Composed after the image, so the gradient and heart are drawn above it.
  ItemIconButton(item, onClick)
}

/**
 * The caller's modifier decides the size. ItemSection gives it 48 dp, and the plus button is
 * centered within that box.
 */
@Composable
public fun ContentRow(modifier: Modifier, onPlusClicked: () -> Unit) {
  Box(modifier = modifier, contentAlignment = Alignment.Center) {
    PlusButton(onPlusClicked = onPlusClicked)
  }
}

@Composable
public fun ItemList(item: LaneItemViewDataSpecs) {
  Column(modifier = Modifier) {
    // One tag (its icon and text, described by its content description) is drawn per tag
    // label, stacked vertically. An empty list draws nothing.
    item.tagLabels.forEach { label ->
      val description = label.contentDescription.resolve(resources())
      Row(
        modifier = Modifier
          .padding(ThemeLocals.spacings.current.itemPadding)
          .background(ThemeLocals.colors.current.labelBackground, LocalShapes.current.small)
          .clearAndSetSemantics { contentDescription = description },
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Image(painter = painterResource(label.iconRes), contentDescription = null)
        Text(
          text = label.labelText.resolve(resources()),
          modifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.itemPadding),
          maxLines = 1,
          style = ThemeLocals.typography.current.label(),
        )
      }
    }
  }
}

/**
 * The modifier chain order matters: pressScale is applied first, then the 1 dp border is drawn in
 * the card shape, then the content is clipped to the same shape. Finally, descendant semantics are
 * cleared, so accessibility uses what the caller's modifier sets.
 */
@Composable
public fun ItemSection(
  modifier: Modifier,
  item: LaneItemViewDataSpecs,
  onClicked: () -> Unit,
  onFavoriteClicked: (() -> Unit)?,
  onPlusClicked: () -> Unit,
) {
  Column(
    modifier = modifier
      .pressScale { onClicked() }
      .border(1.dp, ThemeLocals.colors.current.border, LocalShapes.current.card)
      .clip(LocalShapes.current.card)
      .clearAndSetSemantics { }
  ) {
    // A plain modifier is passed in, so the column's press handling and semantics are not
    // repeated inside the card. With shape = null the image gets no shape of its own, and the
    // column's border and clip give the rounded outline.
    ItemCard(
      modifier = Modifier,
      item = item,
      textModifier = Modifier.padding(horizontal = ThemeLocals.spacings.current.contentPadding),
      shape = null,
      onFavoriteClick = onFavoriteClicked,
    )
    // Aligned to the end of the column, below the subtitle, with padding on the top, end and
    // bottom but not the start.
    ContentRow(
      modifier = Modifier
        .padding(
          top = ThemeLocals.spacings.current.itemPadding,
          end = ThemeLocals.spacings.current.itemPadding,
          bottom = ThemeLocals.spacings.current.itemPadding,
        )
        .size(48.dp)
        .align(Alignment.End),
      onPlusClicked = onPlusClicked,
    )
  }
}
