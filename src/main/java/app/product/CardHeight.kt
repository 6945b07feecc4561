package app.product

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme3.LocalSpacing

/**
 * The large product card's height: its 180dp image row, the text block below it (title, bonus,
 * unit size, availability and pick-and-mix lines) and the card's vertical padding.
 */
@Composable
fun getCardHeight(): Dp = 180.dp + 176.dp + LocalSpacing.current.large * 2
