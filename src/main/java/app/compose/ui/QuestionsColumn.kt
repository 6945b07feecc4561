/*
 * Lists each FAQ item as a ToggleSelection row with dividers between rows, and remembers which
 * single row is selected.
 */
package app.compose.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.ui.components.Divider
import app.ui.theme3.LocalSpacings
import faq.FaqQuestion as FaqItem

@Composable
fun QuestionsColumn(
    questions: List<FaqItem>,
    onAnswerSelected: ((String) -> Unit)?,
    onAnswerChanged: ((String) -> Unit)?
) = Column(modifier = Modifier.fillMaxWidth()) {
    // Null means no row is selected; remember keeps the index across recompositions but not across
    // configuration changes.
    val selectedQuestionIndex =
        remember {
            androidx.compose.runtime.mutableStateOf<Int?>(
                null
            )
        }
    questions.forEachIndexed { index, faqItem ->
        val isSelected = selectedQuestionIndex.value == index
        ToggleSelection(
            title = faqItem.title,
            text = faqItem.text,
            isSelected = isSelected,
            onSelect = {
                selectedQuestionIndex.value = index
                onAnswerSelected?.invoke(faqItem.text)
            },
            onAnswerChanged = onAnswerChanged
        )
        // Dividers go only between rows: three items get dividers after indexes 0 and 1, while an
        // empty list draws only the trailing spacer.
        if (index < questions.size - 1)
            Divider(
                modifier = Modifier
                    .padding(horizontal = LocalSpacings.current.contentPadding)
                    .fillMaxWidth()
            )
    }
    Spacer(modifier = Modifier.size(LocalSpacings.current.listSpacing))
}
