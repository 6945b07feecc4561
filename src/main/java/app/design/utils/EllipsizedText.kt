/*
 * Keeps an ellipsized form of text across recompositions and saved state. Four saveable states
 * hold the displayed text, the last layout width, the ellipsized flag and a reset marker, and an
 * EllipsizedTextCallback changes them from text layout results. The returned handler has to
 * receive each layout result of the text it displays, or the displayed text is never shortened.
 */
package app.design.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberEllipsizedText(
    text: String,
    onEllipsizedVisibilityChange: (Boolean) -> Unit = {}
): TextState {
    val displayedText = rememberSaveable { mutableStateOf(text) }
    val lastLayoutWidth = rememberSaveable { mutableIntStateOf(0) }
    val isEllipsized = rememberSaveable { mutableStateOf(false) }
    val resetPending = rememberSaveable { mutableStateOf(false) }

    val textLayoutResultHandler = remember(
        resetPending,
        lastLayoutWidth,
        displayedText,
        text,
        isEllipsized,
        onEllipsizedVisibilityChange
    ) {
        EllipsizedTextCallback(
            text = text,
            onEllipsizedVisibilityChange = onEllipsizedVisibilityChange,
            resetPending = resetPending,
            lastLayoutWidth = lastLayoutWidth,
            displayedText = displayedText,
            isEllipsized = isEllipsized,
        )
    }

    // Reading displayedText.value here subscribes this composition, so each rewrite by the handler
    // produces a new TextState.
    return TextState(
        text = text,
        ellipsizedText = displayedText.value,
        textLayoutResultHandler = textLayoutResultHandler,
        onEllipsizedTextVisibilityChange = onEllipsizedVisibilityChange
    )
}
