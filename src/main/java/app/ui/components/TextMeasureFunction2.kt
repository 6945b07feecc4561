/*
 * Auto-sizes text inside a subcompose layout. It repeatedly lays out the string with TextDelegate,
 * each time shrinking the font size and interpolating the line height between the configured
 * maximum and minimum, until the text fits. The step strategy in `paragraph.step` sets both the
 * shrink amount and the number of passes allowed. The real text is then subcomposed with the
 * chosen style and placed at the origin.
 */
package app.ui.components

import androidx.compose.foundation.text.InternalFoundationTextApi
import androidx.compose.foundation.text.TextDelegate
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.sp
import app.ui.layout.LayoutHelper

@OptIn(InternalFoundationTextApi::class)
class TextMeasureFunction2(
    @JvmField val paragraph: AutoSizeTextConfig,
    @JvmField val baseStyle: TextStyle,
    @JvmField val text: String,
    @JvmField val maxLines: Int,
    @JvmField val softWrap: Boolean,
    @JvmField val overflow: TextOverflow,
    @JvmField val density: Density,
    @JvmField val fontFamilyResolver: FontFamily.Resolver,
    @JvmField val layoutDirection: LayoutDirection,
    @JvmField val onTextLayout: (TextLayoutResult) -> Unit
) : Function2<SubcomposeMeasureScope, Constraints, Any> {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): Any {
        var currentStyle = baseStyle
        val fontStep = paragraph.step
        // The pass budget comes from the step strategy, and a budget of zero or less skips
        // measuring and goes straight to the minimum sizes.
        var iteration = fontStep.maxIterations()

        val input = AnnotatedString.Builder(0)
        input.append(text)
        val annotatedString = input.toAnnotatedString()

        // Shrink font size and line height until the text fits or the iterations run out
        while (true) {
            // Once the budget is spent, or the next size would drop below the minimum, the style
            // jumps to fontSizeMin and lineHeightMin without checking whether that fits.
            if (iteration <= 0) {
                currentStyle = currentStyle.copy(
                    fontSize = paragraph.fontSizeMin,
                    lineHeight = paragraph.lineHeightMin
                )
                break
            }
            val result = TextDelegate(
                text = annotatedString,
                style = currentStyle,
                maxLines = maxLines,
                softWrap = softWrap,
                overflow = overflow,
                density = density,
                fontFamilyResolver = fontFamilyResolver
            ).layout(
                constraints,
                layoutDirection,
                null
            )

            // The text fits when its height did not overflow and the laid-out width is not
            // narrower than the paragraph's width.
            if (!result.didOverflowHeight && !(result.size.width < result.multiParagraph.width)) {
                break
            }

            val currentSize = currentStyle.fontSize
            // FixedStep subtracts a fixed sp amount, and PercentStep multiplies by a fraction; for
            // example, 20sp with fraction 0.9 gives 18sp.
            val newSize = when (fontStep) {
                is FontSizeStep.FixedStep -> (currentSize.value - fontStep.step.value).sp
                is FontSizeStep.PercentStep -> currentSize * fontStep.fraction
            }

            val minSize = paragraph.fontSizeMin
            if (newSize < minSize) {
                // Next pass applies the minimum sizes
                iteration = 0
                continue
            }
            // Line height tracks font size linearly: with fontSize 20sp, fontSizeMin 10sp and
            // newSize 15sp the ratio is 0.5, so lineHeight 24sp and lineHeightMin 14sp give 19sp.
            val ratio = (newSize.value - minSize.value) /
                (paragraph.fontSize.value - minSize.value)
            val minLineHeight = paragraph.lineHeightMin
            val maxLineHeight = paragraph.lineHeight
            currentStyle = currentStyle.copy(
                fontSize = newSize,
                lineHeight = ((maxLineHeight.value - minLineHeight.value) * ratio + minLineHeight.value).sp
            )
            iteration -= 1
        }

        // The measuring layouts are discarded, and only the final style is used for the real text,
        // subcomposed under the slot key "text".
        val measurable = scope.subcompose("text", composableLambdaInstance(
            -1786638966,
            true,
            AutoSizeTextContent(
                text,
                currentStyle,
                onTextLayout,
                overflow,
                softWrap,
                maxLines
            )
        )).first() as Measurable
        val placeable = measurable.measure(constraints)
        // The layout takes the measured text size, and DispatchFunction1 kind 0 places the text at
        // (0, 0).
        return LayoutHelper.layout(scope, placeable.width, placeable.height, DispatchFunction1(placeable, 0))
    }
}
