package app.pricing

import androidx.compose.ui.text.TextStyle
import app.ui.theme3.Typography

/** The price text of the default type scale ([Typography.priceStyle]), for readers outside composition. */
val priceTextStyle: TextStyle = Typography().priceStyle
