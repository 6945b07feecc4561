package text

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import style.TextAlignment

/** A text style that material.Text2 draws with. */
class TextStyleSpec(val textStyle: TextStyle) {

    companion object {
        /**
         * Copies [style]; a parameter whose bit in [defaults] is set keeps the base style's value. Bit 0 is
         * the colour, 1 the font size, 2 the weight, 5 the family, 7 the letter spacing, 12 the alignment,
         * 13 the decoration, 14 the direction, 16 the line height, 17 the indent and 18 the platform style.
         * Colours come as packed Color values, sizes as packed text units.
         */
        @JvmStatic
        fun copyWith(
            style: TextStyle,
            color: Long,
            fontSize: Long,
            fontWeight: FontWeight?,
            fontFamily: FontFamily?,
            letterSpacing: Long,
            textAlign: TextAlignment?,
            textDecoration: TextDecoration?,
            textDirection: Int,
            lineHeight: Long,
            textIndent: TextIndent?,
            platformStyle: PlatformTextStyle?,
            defaults: Int,
        ): TextStyleSpec {
            fun given(bit: Int) = defaults and (1 shl bit) == 0
            val copied = style.copy(
                color = if (given(0)) Color(color.toULong()) else style.color,
                fontSize = if (given(1)) textUnit(fontSize) else style.fontSize,
                fontWeight = if (given(2)) fontWeight else style.fontWeight,
                fontFamily = if (given(5)) fontFamily else style.fontFamily,
                letterSpacing = if (given(7)) textUnit(letterSpacing) else style.letterSpacing,
                textAlign = if (given(12) && textAlign != null) textAlign.textAlign else style.textAlign,
                textDecoration = if (given(13)) textDecoration else style.textDecoration,
                textDirection = if (given(14)) direction(textDirection) ?: style.textDirection else style.textDirection,
                lineHeight = if (given(16)) textUnit(lineHeight) else style.lineHeight,
                textIndent = if (given(17)) textIndent else style.textIndent,
                platformStyle = if (given(18)) platformStyle else style.platformStyle,
            )
            return TextStyleSpec(copied)
        }

        /** A packed text unit: its type in the high word (1 sp, 2 em, else unspecified), its value's float bits in the low word. */
        private fun textUnit(packed: Long): TextUnit {
            val value = Float.fromBits(packed.toInt())
            return when (packed ushr 32) {
                1L -> TextUnit(value, TextUnitType.Sp)
                2L -> TextUnit(value, TextUnitType.Em)
                else -> TextUnit.Unspecified
            }
        }

        /** Direction by Compose's numbering: 1 left to right, 2 right to left, 3 to 5 from the content. */
        private fun direction(value: Int): TextDirection? = when (value) {
            1 -> TextDirection.Ltr
            2 -> TextDirection.Rtl
            3 -> TextDirection.Content
            4 -> TextDirection.ContentOrLtr
            5 -> TextDirection.ContentOrRtl
            else -> null
        }
    }
}
