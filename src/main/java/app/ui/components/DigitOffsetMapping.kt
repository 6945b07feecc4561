package app.ui.components

import androidx.compose.ui.text.input.OffsetMapping

/**
 * An [OffsetMapping] for a [formattedText] in which every non-digit character is formatting
 * added around the digits of the original text.
 */
class DigitOffsetMapping (val formattedText: String) : OffsetMapping {

    /**
     * Maps an offset in the original (digits-only) text to the position right after the
     * corresponding digit in the formatted text.
     */
    override fun originalToTransformed(offset: Int): Int {

        // For "1.234 €" the digits end at 1, 3, 4, 5, so original offsets 0..4 map to 0, 1, 3, 4,
        // 5.
        val transformedOffsets =
            formattedText.mapIndexedNotNull { index, char ->
                if (char.isDigit()) index + 1 else null
            }

        // Offsets above the digit count are out of range and throw IndexOutOfBoundsException.
        return listOf(0).plus(transformedOffsets)[offset]
    }

    /**
     * Maps an offset in the formatted text to an offset in the original (digits-only) text.
     * @param offset The cursor position in the formatted text.
     * @return The offset minus the number of non-digit characters before it.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val symbolIndices =
            formattedText.mapIndexedNotNull { index, char ->
                if (!char.isDigit()) index else null
            }

        // Every non-digit before the offset is subtracted, e.g. offset 3 in "1.234" gives 2.
        return offset - symbolIndices.count { it < offset }
    }
}
