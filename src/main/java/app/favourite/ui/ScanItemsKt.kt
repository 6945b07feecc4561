/*
 * Builds a product list card with a quantity badge, a title with an optional bonus description and
 * indicator, and a price column with optional deposit or extra text. ItemCard lays these parts out
 * in a clickable Row and takes each part as a composable slot; the slots default to the small text
 * composables here. One condition, an active bonus with no waste discount on the original item,
 * picks both the colour passed to the quantity slot and the bonus description colour.
 */
package app.favourite.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.design.utils.resources
import app.design.utils.testTagged
import app.label.text.UiText
import app.belbetor.rules.ItemUtils
import app.ui.theme.AppColors
import ui.theme.TextStyles
import app.ui.theme3.ThemeLocals
import belbetor.viewdata.BonusBelbetorItemCardViewData
import belbetor.viewdata.DepositViewData
import belbetor.viewdata.RegularBelbetorItemCardViewData
import belbetor.viewdata.BelbetorItemCardViewData

/**
 * Fixed size used by TitleText, independent of the theme's text styles.
 */
val titleFontSize: TextUnit = 17.sp

@Composable
fun BonusDescription(text: UiText, color: Color, modifier: Modifier) {
  // Line height is set to the body style's own font size, so wrapped descriptions get no extra
  // leading.
  Text(
      text = text.resolve(resources()),
      modifier = modifier.testTagged(TextType, "belbetor", "bonusDescription"),
      color = color,
      fontWeight = FontWeight.Bold,
      lineHeight = TextStyles.currentStyles.bodyLarge().fontSize,
      style = TextStyles.currentStyles.bodyLarge(),
  )
}

@Composable
fun DepositLabel(depositViewData: DepositViewData, modifier: Modifier = Modifier) {
  val resources = resources()
  // The whole resolved label is appended first, then a SemiBold span is laid over the first
  // occurrence of formattedAmount. For the label "Deposit 0.25" with formattedAmount "0.25",
  // fromIndex is 8 and toIndex is 12.
  val text = AnnotatedString.Builder().apply {
    val value = depositViewData.amount.resolve(resources)
    append(value)

    // Emphasise the amount inside the resolved label
    val fromIndex = value.indexOf(depositViewData.formattedAmount)
    val toIndex = fromIndex + depositViewData.formattedAmount.length
    addStyle(
        style = SpanStyle(fontWeight = FontWeight.SemiBold),
        start = fromIndex,
        end = toIndex,
    )
  }.toAnnotatedString()

  Text(
      text = text,
      modifier = modifier.testTagged(TextType, "belbetor", "deposit"),
      color = AppColors.currentColors.textSecondary(),
  )
}

/**
 * Each *Content parameter is a slot the caller can replace. The default quantity slot draws
 * nothing when the quantity is null.
 */
@Composable
fun ItemCard(
    viewData: BelbetorItemCardViewData,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(ThemeLocals.LocalSpacing.current.itemSpacing()),
    titleContent: @Composable (UiText) -> Unit = { TitleText(text = it) },
    priceContent: @Composable (UiText) -> Unit = { ActionRowComposable(text = it) },
    quantityContent: @Composable (Int?, Color) -> Unit = { quantity, color ->
      if (quantity != null) {
        AnimatedQuantity(quantity = quantity, color = color)
      }
    },
    bonusDescriptionContent: @Composable (UiText, Color) -> Unit = { text, color ->
      BonusDescription(text = text, color = color, modifier = Modifier)
    },
    indicatorContent: @Composable () -> Unit = {},
    productExtraInfoContent: @Composable (DepositViewData) -> Unit = { DepositLabel(depositViewData = it) },
    extraInfoContent: @Composable (UiText) -> Unit = { PlainText(text = it) },
) {
  // Highlighted only for an active bonus without a waste discount
  val backgroundColor = when (viewData) {
      is BonusBelbetorItemCardViewData -> when {
          // Either isMissingBonus or a waste discount on originalItem falls back to
          // contentDefault. Because this when is an expression, it must cover every view data
          // subtype, so a new card type needs its own branch.
          viewData.bonusDescription.isMissingBonus ||
          ItemUtils.hasWasteDiscount(viewData.originalItem) -> AppColors.currentColors.contentDefault()
          else -> AppColors.currentColors.contentHighlight()
      }

      is RegularBelbetorItemCardViewData -> AppColors.currentColors.contentDefault()
  }

  // clickable comes before padding, so the tap area includes the content padding around the row.
  Row(
      modifier = modifier
          .clickable { onClick() }
          .padding(contentPadding),
      horizontalArrangement = Arrangement.spacedBy(ThemeLocals.LocalSpacing.current.itemSpacing()),
      verticalAlignment = Alignment.CenterVertically,
  ) {
    // The computed colour goes to the quantity slot, and the default badge uses it for both its
    // border and its text.
    quantityContent(viewData.quantity, backgroundColor)

    // weight(1f) gives this column the width left over by the badge and the price column, which
    // pushes the prices to the end.
    Column(modifier = Modifier.weight(1f)) {
      titleContent(viewData.title)

      if (viewData is BonusBelbetorItemCardViewData) {
        val bonusDescription = viewData.bonusDescription
        val description = bonusDescription.description
        if (description != null) {
          // This repeats the card-colour test: an active bonus without a waste discount gets the
          // highlight colour, and anything else gets secondary text colour. A null description
          // skips the slot entirely.
          val color =
              if (!bonusDescription.isMissingBonus && !ItemUtils.hasWasteDiscount(viewData.originalItem)) {
                AppColors.currentColors.contentHighlight()
              } else {
                AppColors.currentColors.textSecondary()
              }
          bonusDescriptionContent(description, color)
        }
      }

      if (viewData.showIndicator) {
        indicatorContent()
      }
    }

    Column(horizontalAlignment = Alignment.End) {
      priceContent(viewData.price)

      // The type of extraInfo picks which slot renders it, and null leaves this space empty.
      when (val info = viewData.extraInfo) {
        is BelbetorItemCardViewData.ProductExtraInfo -> {
          productExtraInfoContent(info.viewData)
        }
        is BelbetorItemCardViewData.ExtraInfo -> {
          extraInfoContent(info.viewData)
        }
        null -> {}
      }
    }
  }
}

@Composable
fun TitleText(modifier: Modifier = Modifier, text: UiText) {
  Text(
      text = text.resolve(resources()),
      modifier = modifier.testTagged(TextType, "belbetor", "title"),
      color = AppColors.currentColors.textPrimary(),
      fontSize = titleFontSize,
  )
}

@Composable
fun PlainText(modifier: Modifier = Modifier, text: UiText) {
  Text(text = text.resolve(resources()), modifier = modifier, color = AppColors.currentColors.textSecondary())
}

/**
 * Default price slot: bold, body-large primary text tagged as the price.
 */
@Composable
fun ActionRowComposable(modifier: Modifier = Modifier, text: UiText) {
  Text(
      text = text.resolve(resources()),
      modifier = modifier.testTagged(TextType, "belbetor", "price"),
      color = AppColors.currentColors.textPrimary(),
      fontWeight = FontWeight.Bold,
      style = TextStyles.currentStyles.bodyLarge(),
  )
}
