/*
 * Composables that draw slot prices. ProductPriceContent picks a layout for each Slot2.Price
 * variant, and the discounted variants stack a struck-through original price above the current
 * amount or the placeholder text. Current amounts go through PriceAmount, which picks the
 * highlighted or regular theme colour and passes it to DecimalPriceText. DecimalPriceText splits
 * the formatted amount at '.' into a full-size whole part and a smaller raised fraction. It also
 * attaches AmountSemantics, so accessibility services read the whole amount as one description.
 */
@file:JvmName("PriceComponents")

package app.compose.renderers

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.BaselineShift
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import formatting.PriceFormatter
import app.slots2.Slot2
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalTypography
import java.math.BigDecimal

/**
 * This is the default size of the whole-number part, and the fractional digits are drawn at half
 * of it.
 */
val PriceTextSize: TextUnit = 24.sp
/**
 * This multiplier goes to BaselineShift to lift the fractional digits above the baseline.
 */
val PriceDecimalScale = 0.66f

// Shows an amount struck through, as the price before a discount.
@Composable
fun PriceText(amount: BigDecimal) {
  Text(
      text = PriceFormatter.format(amount),
      style =
          LocalTypography.current.headlineLarge.copy(textDecoration = TextDecoration.LineThrough))
}

// Original price struck through above the highlighted current price.
@Composable
fun DiscountedPrice(price: BigDecimal, originalPrice: BigDecimal) {
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    PriceText(originalPrice)
    PriceAmount(price, true)
  }
}

// Original price struck through above the placeholder text.
@Composable
fun DiscountedToFreePrice(originalPrice: BigDecimal) {
  Column(horizontalAlignment = Alignment.CenterHorizontally) {
    PriceText(originalPrice)
    PlaceholderText()
  }
}

/**
 * Used alone for free prices and under the struck-through price for prices discounted to free.
 */
@Composable
fun PlaceholderText() {
  Text(
      text = stringResource(2131953573),
      color = LocalColors.current.highlightedText,
      style = LocalTypography.current.headlineLarge)
}

@Composable
fun PriceAmount(amount: BigDecimal, isHighlighted: Boolean, modifier: Modifier = Modifier) {
  val colors = LocalColors.current
  DecimalPriceText(
      amount, modifier, if (isHighlighted) colors.highlightedText else colors.regularText)
}

// Draws the decimals at half size, raised, with the spacing around the first decimal tightened.
@Composable
@JvmName("DecimalPriceText")
fun DecimalPriceText(
    amount: BigDecimal,
    modifier: Modifier,
    color: Color,
    fontSize: TextUnit = PriceTextSize,
    style: TextStyle = LocalTypography.current.priceStyle,
) {
  val resources = LocalContext.current.resources
  val text =
      remember(amount, fontSize) {
        val formatted = PriceFormatter.format(amount)
        // For a formatted "1.99", the whole part is "1" and the fractional digits are "99".
        val wholeNumber = formatted.substringBefore('.')
        val fractionalDigits = formatted.substringAfter('.')
        buildAnnotatedString {
          // The dot stays with the whole number at full size.
          withStyle(SpanStyle(fontSize = fontSize)) { append("$wholeNumber.") }
          withStyle(
              SpanStyle(
                  fontSize = fontSize / 2, baselineShift = BaselineShift(PriceDecimalScale))) {
                append(fractionalDigits)
              }
          // This is the index of the first fractional digit: "1.99" has length 4 minus 2 digits,
          // giving 2.
          val decimalStart = length - fractionalDigits.length
          // At 24sp the spacing is 7.92sp, or 4.08sp when the whole part contains a 7.
          val overlap = if (wholeNumber.contains('7')) 0.17f else 0.33f
          val spacing = fontSize * overlap
          // The first fractional digit gets negative spacing and the second gets the same positive
          // spacing, so the two offsets cancel across the pair.
          addStyle(SpanStyle(letterSpacing = -spacing), decimalStart, decimalStart + 1)
          addStyle(SpanStyle(letterSpacing = spacing), decimalStart + 1, decimalStart + 2)
        }
      }
  // The semantics block is rebuilt when resources change, so the description follows the current
  // resources.
  val semantics = remember(amount, resources) { AmountSemantics(amount, resources) }
  // The semantics go on the wrapping Box, so the spoken description comes from AmountSemantics
  // rather than the split visual text.
  Box(modifier.semantics(properties = semantics)) {
    Text(text = text, color = color, style = style)
  }
}

// Renders the price for each kind of slot price.
@Composable
fun ProductPriceContent(data: Slot2.Price) {
  when (data) {
    is Slot2.Price.Discounted -> DiscountedPrice(data.price, data.priceWithoutDiscount)
    is Slot2.Price.Free -> PlaceholderText()
    is Slot2.Price.Regular -> PriceDisplay(data.price)
    is Slot2.Price.DiscountedToFree -> DiscountedToFreePrice(data.priceWithoutDiscount)
  }
}

/**
 * This shows a plain, non-highlighted amount and passes the caller's modifier through to
 * DecimalPriceText.
 */
@Composable
fun PriceDisplay(value: BigDecimal, modifier: Modifier = Modifier) {
  PriceAmount(value, false, modifier)
}
