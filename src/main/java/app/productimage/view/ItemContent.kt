/*
 * Lays out the quantity editing area as a fixed-height box. Inside it, a left-to-right row holds
 * an image, a title and description, optional labels and a reserved gap. The quantity stepper is
 * drawn over the box's right edge. Texts, quantity and button flags all come from
 * StampBookletsViewData, and the plus and minus callbacks go straight to the stepper.
 */
package app.productimage.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.eldevex.albertheijn.R
import style.ColorStyle
import app.ui.theme3.ThemeLocals
import app.design.tokens.spacingMedium
import app.design.utils.resources
import app.label.text.UiText
import app.quantity2.DefaultPlusMinComponentViewData
import app.quantity2.quantityStepper
import app.stampbooklets.StampBookletsViewData

/**
 * Column with the labels. [UiText]
 */
@Composable
fun showLabels(
  title: UiText,
  subtitle: UiText,
) {
  // Alignment.End right-aligns title and subtitle against each other, so the shorter line ends
  // flush with the longer one.
  Column(
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.End,
  ) {

    // Both labels keep their theme styles and override only the font size: 14sp for the title,
    // 12sp for the subtitle.
    Text(
      text = title.resolve(resources()),
      style = ThemeLocals.typography.current.bodySmall.copy(fontSize = 14.sp),
      color = ThemeLocals.colors.current.textPrimary,
    )

    Spacer(
      modifier = Modifier
        .height(ThemeLocals.spacings.current.small)
    )
    Text(
      text = subtitle.resolve(resources()),
      style = ThemeLocals.typography.current.bodyMedium.copy(fontSize = 12.sp),
      color = ThemeLocals.colors.current.textSecondary,
    )
  }
}

/**
 * Row with the product image, the quantity texts and the labels, with the quantity stepper at the end.
 */
@Composable
fun showQuantityEditor(
  modifier: Modifier,
  viewData: StampBookletsViewData,
  onPlusClicked: () -> Unit,
  onMinusClicked: () -> Unit,
) {
  // The box fixes the height at 84dp and lets its children overlap: the row starts top-start,
  // while the stepper aligns itself to center-end over the same area.
  Box(
    modifier = modifier
      .fillMaxWidth(1f)
      .height(84.dp),
    contentAlignment = Alignment.TopStart,
  ) {
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // The 16dp top padding pushes the 68dp-wide image below the row's vertical centre.
      Image(
        painter = painterResource(R.drawable.ic_knock_check_mark),
        contentDescription = null,
        modifier = Modifier
          .width(68.dp)
          .padding(
            start = 0.dp,
            top = 16.dp,
            end = 0.dp,
            bottom = 0.dp,
          ),
      )
      Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
      ) {
        Text(
          text = stringResource(R.string.product_quantity_title_label),
          style = ThemeLocals.typography.current.headlineLarge,
          color = ThemeLocals.colors.current.textPrimary,
        )
        Spacer(
          modifier = Modifier
            .height(ThemeLocals.spacings.current.small)
        )
        Text(
          text = viewData.description.resolve(resources()),
          style = ThemeLocals.typography.current.bodyMedium,
          color = ThemeLocals.colors.current.textSecondary,
        )
      }

      // Pushes the labels to the end of the row
      Spacer(
        Modifier.weight(weight = 1f, fill = true),
      )

      // Labels render only when labelTitle is non-null; labelSubtitle is then shown with it.
      viewData.labelTitle?.let {
        showLabels(it, viewData.labelSubtitle)
      }

      // Reserves 64dp after the labels so they stop short of the row's end, where the stepper is
      // drawn on top.
      Spacer(
        modifier = Modifier
          .size(64.dp),
      )
    }

    // The stepper is always passed as enabled; only the minus and plus flags come from the view
    // data, and small icons and enlarged tap areas are turned off.
    val quantityViewData = DefaultPlusMinComponentViewData(
      quantity = viewData.quantity,
      colorStyle = ColorStyle.Stepper,
      isMinusEnabled = viewData.isMinusEnabled,
      isPlusEnabled = viewData.isPlusEnabled,
      isEnabled = true,
      showSmallIcons = false,
      increaseTapArea = false,
    )

    // The stepper is 232dp wide, fills the box height and anchors at center-end; the large bottom
    // padding lifts its content off the box's bottom edge.
    quantityStepper(
      modifier = Modifier
        .width(232.dp)
        .fillMaxHeight(1f)
        .align(Alignment.CenterEnd),
      quantityViewData = quantityViewData,
      contentPadding = PaddingValues(
        start = ThemeLocals.spacings.current.medium,
        bottom = ThemeLocals.spacings.current.large,
        end = ThemeLocals.spacings.current.small,
      ),
      horizontalArrangement = spacingMedium,
      onPlusClick = onPlusClicked,
      onMinusClick = onMinusClicked,
      onInputChange = {}, // Input changes are ignored
    )
  }
}
