/*
 * Builds the FAQ section. An outer box sets the background and vertical spacing and centers a
 * column. The column holds a title row, a gap and a card surface that lists the questions. The
 * screen size decides the width handling: small screens pad the sides, while large screens cap the
 * column width. Both answer callbacks pass unchanged through QuestionList into QuestionsColumn.
 */
@file:JvmName("FaqScreen")

package app.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.eldevex.albertheijn.R
import app.design.utils.conditionalModifier
import app.design.utils.resources
import app.design.utils.pxToDp
import app.ui.components.Surface
import app.windowsize.ScreenSize
import app.theme5.LocalAppSizes
import app.ui.theme3.LocalColors
import app.ui.theme3.LocalSpacings
import faq.FaqQuestion as FaqItem

/**
 * The default title is read with stringResource during composition, so callers only pass title to
 * override it.
 */
@Composable
fun Content(
    screenSize: ScreenSize,
    title: String = stringResource(R.string.feat_faq_title),
    questions: List<FaqItem>,
    showAllButton: Boolean,
    onShowAllButtonClick: () -> Unit,
    onAnswerChanged: ((String) -> Unit)? = null,
    onAnswerSelected: ((String) -> Unit)? = null
) {
    val isLargeScreen = screenSize.isLarge
    Box(
        modifier = Modifier
            .background(LocalColors.current.background)
            .padding(
                top = LocalSpacings.current.contentPadding,
                bottom = LocalSpacings.current.sectionSpacing
            )
            // large screens cap the column width instead of padding the sides
            .conditionalModifier(isLargeScreen.not()) { padding(horizontal = LocalSpacings.current.contentPadding) }
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // On small screens the column just fills the padded box.
        Column(
            modifier = Modifier.conditionalModifier(isLargeScreen) {
                // getDimension returns pixels, so pxToDp converts them before widthIn; this is
                // only a maximum, so narrower windows still shrink the column.
                widthIn(max = pxToDp(resources().getDimension(R.dimen.content_max_width)))
            }
        ) {
            SectionTitle(
                title = title,
                showAllButton = showAllButton,
                onClick = onShowAllButtonClick
            )

            Spacer(modifier = Modifier.size(LocalSpacings.current.contentPadding))

            QuestionList(questions, onAnswerChanged, onAnswerSelected)
        }
    }
}

@Composable
fun QuestionList(
    questions: List<FaqItem>,
    onAnswerChanged: ((String) -> Unit)?,
    onAnswerSelected: ((String) -> Unit)?
) = Surface(
    color = LocalColors.current.surface,
    shape = LocalAppSizes.current.cardShape
) {
    // QuestionsColumn takes onAnswerSelected before onAnswerChanged, the reverse of QuestionList's
    // own parameters, so these positional arguments must keep this order.
    QuestionsColumn(
        questions,
        onAnswerSelected,
        onAnswerChanged
    )
}
