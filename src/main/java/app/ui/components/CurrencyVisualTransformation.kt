/*
 * Displays digit input with a currency sign and dot-separated thousands, while the stored text
 * stays untouched.
 */
package app.ui.components

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class CurrencyVisualTransformation(
    private val currencySign: String,
) : VisualTransformation {

    override fun filter(text: AnnotatedString): TransformedText {
        // Grouping runs from the right: 12345 becomes 54321, then 543.21, then 12.345 before the
        // sign is added. Blank text stays as is.
        val inputText = if (text.text.isNotBlank())
            currencySign +
                    text.text.reversed()
                        .chunked(3)
                        .joinToString(".")
                        .reversed()
        else text.text

        return TransformedText(
            AnnotatedString(inputText),
            DigitOffsetMapping(inputText)
        )
    }

}
