/*
 * Lays out text inside a SubcomposeLayout whose measuring is done entirely by a remembered
 * TextMeasureFunction2. The composable only collects that function's inputs, including three
 * composition locals, and rebuilds it whenever any input changes.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import kotlin.Unit

/**
 * Lays out [text] through [TextMeasureFunction2], configured by [config].
 */
@Composable
fun LinkText(
    text: String,
    modifier: Modifier,
    style: TextStyle,
    config: AutoSizeTextConfig = AutoSizeTextConfig(style.fontSize, style.lineHeight),
    overflow: TextOverflow,
    softWrap: Boolean = true,
    maxLines: Int = Int.MAX_VALUE,
    onTextLayout: (Any) -> Unit = {}
) {
    // Density, font resolver and layout direction are read at composition time and passed into the
    // measure function, so measuring never reads them itself.
    val density = LocalDensity.current
    val fontFamilyResolver = LocalFontFamilyResolver.current
    val layoutDirection = LocalLayoutDirection.current

    // Every constructor argument is also a remember key, so a change to any of them creates a new
    // measure function.
    val measurePolicy = remember(
        config,
        style,
        text,
        maxLines,
        softWrap,
        overflow,
        density,
        fontFamilyResolver,
        layoutDirection,
        onTextLayout
    ) {
        TextMeasureFunction2(
            config,
            style,
            text,
            maxLines,
            softWrap,
            overflow,
            density,
            fontFamilyResolver,
            layoutDirection,
            onTextLayout
        )
    }

    // The measure function's result is cast to MeasureResult; if it returned any other type, this
    // cast would throw a ClassCastException during measurement.
    SubcomposeLayout(modifier) { constraints -> measurePolicy(this, constraints) as MeasureResult }
}
