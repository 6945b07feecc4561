/*
 * Renders a checkout confirmation layout from a CheckoutInformationState.Content. An illustration
 * sits on top, and below it a card with rounded top corners holds the resolved title, the bullet
 * list and a confirm button. ConfirmationScreen owns the outer Column, so ConfirmationImage and
 * ConfirmationDetails are ColumnScope extensions and only compile when called inside a Column.
 * Title, bullets and button label are resolved against resources() during composition. Button
 * clicks go straight to onConfirmClicked.
 */
package app.ui.confirmation

import com.eldevex.albertheijn.R

import image.source.ImageSource
import app.ui.components.HtmlText
import app.ui.components.PrimaryButton
import app.image.ui.AsyncImage
import app.design.utils.resources
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import checkoutinformation.CheckoutInformationState
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography as LocalTextStyles

@Composable
public fun ConfirmationScreen(
  viewData: CheckoutInformationState.Content,
  onConfirmClicked: () -> Unit,
) {
  Column(
    modifier = Modifier
      .background(colorResource(2131099691))
      .fillMaxSize(),
  ) {
    // The image box uses weight(1f, true), so Column measures the card at its natural height first
    // and the image takes the rest of the height, which keeps the card at the bottom.
    ConfirmationImage()
    val spacing = LocalDimens.current
    // Card with rounded top corners holding the title, details and button
    Column(
      modifier = Modifier
        .clip(RoundedCornerShape(topStart = spacing.large, topEnd = spacing.large))
        .background(LocalColors.current.background)
        .padding(horizontal = spacing.large)
        .fillMaxWidth(),
    ) {
      Text(
        text = viewData.title.resolve(resources()),
        modifier = Modifier.padding(vertical = spacing.medium).fillMaxWidth(),
        textAlign = TextAlign.Center,
        style = LocalTextStyles.current.displayMedium,
      )
      ConfirmationDetails(viewData)
      Spacer(Modifier.height(spacing.medium))
      // The button uses the same max-width dimension as ConfirmationDetails, so the bullets and
      // the button stay the same width on wide screens. Navigation-bar inset padding keeps the
      // button clear of the system bar.
      PrimaryButton(
        onClick = onConfirmClicked,
        modifier = Modifier
          .widthIn(max = dimensionResource(2131165625))
          .windowInsetsPadding(WindowInsets.navigationBars)
          .fillMaxWidth()
          .align(Alignment.CenterHorizontally),
        content = {
          Text(
            text = viewData.cta.resolve(resources()),
            color = LocalColors.current.onPrimary,
            style = LocalTextStyles.current.labelLarge,
          )
        },
      )
      Spacer(Modifier.height(spacing.large))
    }
  }
}

@Composable
public fun ColumnScope.ConfirmationImage() {
  Box(
    modifier = Modifier.fillMaxWidth().weight(1f, true),
  ) {
    // The drawable has a fixed size of 400x282 dp, is centred in the weighted box and is then
    // shifted 44 dp to the right.
    AsyncImage(
      model = ImageSource.Resource(R.drawable.empty_receipt_space),
      contentDescription = "",
      modifier = Modifier
        .size(400.dp, 282.dp)
        .align(Alignment.Center)
        .offset(x = 44.dp),
    )
  }
}

@Composable
public fun ColumnScope.ConfirmationDetails(viewData: CheckoutInformationState.Content) {
  Column(
    modifier = Modifier
      .widthIn(max = dimensionResource(2131165625))
      .align(Alignment.CenterHorizontally),
  ) {
    // Each bullet becomes one row with a check icon in the primary colour. An empty list leaves
    // only the medium spacer between the title and the button.
    viewData.bullets.forEach { item ->
      Row(
        verticalAlignment = Alignment.CenterVertically,
      ) {
        Icon(
          painter = painterResource(R.drawable.ic_check),
          contentDescription = null,
          tint = LocalColors.current.primary,
        )
        val spacing = LocalDimens.current
        Spacer(Modifier.width(spacing.large))
        // Each row's small vertical padding sets the gap between bullets, because the column adds
        // no spacing of its own.
        HtmlText(
          text = item.resolve(resources()),
          modifier = Modifier.padding(vertical = spacing.small),
          style = LocalTextStyles.current.bodyMedium,
        )
      }
    }
  }
}
