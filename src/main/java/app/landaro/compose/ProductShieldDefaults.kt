/*
 * Base span style for promo text: regular font at 16 sp with 0.2 em letter spacing, used for
 * header titles and M-size detail lines.
 */
package app.landaro.compose

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

@Composable
fun defaultTextStyle(): SpanStyle = SpanStyle(
    fontFamily = FontFamily(Font(R.font.metro_regular)),
    fontSize = 16.sp,
    letterSpacing = 0.2.em,
)
