/*
 * Stores the arguments of one BasicText call so that it can be kept as a value and drawn later by
 * calling the object. invoke passes every stored field through unchanged and always uses an empty
 * Modifier.
 */
package app.ui.components

import androidx.compose.foundation.text.BasicText
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow

class AppieErrorLambda(
    val text: String,
    val style: TextStyle,
    val onTextLayout: (TextLayoutResult) -> Unit,
    val overflow: TextOverflow,
    val softWrap: Boolean,
    val maxLines: Int
) {
    @Composable
    operator fun invoke() {
        BasicText(
            text = text,
            modifier = Modifier,
            style = style,
            onTextLayout = onTextLayout,
            overflow = overflow,
            softWrap = softWrap,
            maxLines = maxLines
        )
    }
}
