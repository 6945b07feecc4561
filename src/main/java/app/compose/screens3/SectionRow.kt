/*
 * Draws receipt lines from Item2 data through one private layout, ReceiptLine: the quantity first
 * when present, the title taking the remaining width, and the price at the end. SectionRow picks
 * the colour from the entry's kind and highlight flag. SectionRowLine takes the colour from the
 * row style and the font weight from the row's weight.
 */
package app.compose.screens3

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import app.design.utils.resources
import app.label.text.UiText
import receipt.Item2
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalDimens
import app.ui.theme3.LocalTypography

/**
 * One entry of a receipt section (ExpandableReceiptHeader's rows): its title, the quantity when it has one, and its
 * price at the end; payment entries are drawn in the secondary colour, deposits in the primary one, accented entries
 * in the accent colour.
 */
@Composable
fun SectionRow(
    item: Item2.SectionData.SectionEntry,
    type: Item2.SectionData.Kind,
    modifier: Modifier = Modifier,
    style: Item2.SectionRow.RowStyle = Item2.SectionRow.RowStyle.DEFAULT,
    textStyle: TextStyle,
) {
    // Checked in order: a highlighted DEPOSIT entry takes the ACCENT_AH colour whatever style
    // says; any PAYMENT entry takes the secondary text colour; everything else, unhighlighted
    // deposits included, takes the colour of style (DEFAULT gives the primary text colour).
    val color = when {
        item.highlighted && type == Item2.SectionData.Kind.DEPOSIT -> rowColor(Item2.SectionRow.RowStyle.ACCENT_AH)
        type == Item2.SectionData.Kind.PAYMENT -> LocalColors.current.textSecondary
        else -> rowColor(style)
    }
    // The entry's value fills the quantity slot and its detail the price. No spoken price is
    // passed, so screen readers read the price as printed.
    ReceiptLine(modifier, item.title, item.value, item.detail, null, color, textStyle)
}

/** A priced receipt line (Item2.SectionRow): coloured by its row style, set in its weight. */
@Composable
fun SectionRowLine(item: Item2.SectionRow, modifier: Modifier = Modifier) {
    val base = LocalTypography.current.bodyLarge
    // Only the font weight changes; size and the other attributes stay as in bodyLarge.
    val textStyle = when (item.weight) {
        Item2.SectionRow.Weight.REGULAR -> base
        Item2.SectionRow.Weight.BOLD -> base.copy(fontWeight = FontWeight.Bold)
        Item2.SectionRow.Weight.EXTRA_BOLD -> base.copy(fontWeight = FontWeight.ExtraBold)
    }
    ReceiptLine(modifier, item.header, item.amount, item.label, item.uiText, rowColor(item.rowStyle), textStyle)
}

@Composable
private fun rowColor(style: Item2.SectionRow.RowStyle): Color = when (style) {
    Item2.SectionRow.RowStyle.DEFAULT -> LocalColors.current.textPrimary
    Item2.SectionRow.RowStyle.ACCENT_BONUS -> LocalColors.current.bonusColor
    Item2.SectionRow.RowStyle.ACCENT_AH -> LocalColors.current.accentPrimary
}

@Composable
private fun ReceiptLine(
    modifier: Modifier,
    title: UiText,
    quantity: UiText?,
    price: String,
    spokenPrice: UiText?,
    color: Color,
    textStyle: TextStyle,
) {
    // Screen readers hear the resolved spokenPrice when there is one, else the printed price
    // string.
    val description = spokenPrice?.resolve(resources()) ?: price
    // With mergeDescendants, accessibility services treat quantity, title and price as one
    // element.
    Row(modifier = modifier.padding(vertical = LocalDimens.current.spacing).semantics(mergeDescendants = true) {}) {
        quantity?.let {
            Text(text = it.resolve(resources()), color = color, style = textStyle)
            Spacer(Modifier.width(LocalDimens.current.spacing))
        }
        // weight(1f) gives the title the width left over by the quantity and the price, which
        // pushes the price to the row's end.
        Text(text = title.resolve(resources()), modifier = Modifier.weight(1f), color = color, style = textStyle)
        Text(text = price, modifier = Modifier.semantics { contentDescription = description }, color = color, style = textStyle)
    }
}
