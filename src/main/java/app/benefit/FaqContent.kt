/*
 * Builds the FAQ block by pairing two string-array resources into question items and handing them
 * to Content. It also passes three callbacks, each wrapping the single onFaqInteraction handler in
 * a different PromoAction: ShowAll carrying the contact text, Link carrying a url string, and
 * Question carrying the opened question.
 */
package app.benefit

import com.eldevex.albertheijn.R

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import app.compose.ui.Content
import app.windowsize.ScreenSize
import faq.FaqQuestion as FaqItem

@Composable
internal fun FaqSection(
    screenSize: ScreenSize,
    onFaqInteraction: (PromoAction) -> Unit,
) {
    val questions = stringArrayResource(R.array.benefit_settings_faq_questions_new)
    val answers = stringArrayResource(R.array.benefit_settings_faq_answers_new)
    val contactText = stringResource(R.string.contact_mail)

    // Pairs questions with answers; surplus entries of the longer array are ignored
    val faqItems = questions.zip(answers) { question, answer -> FaqItem(question, answer) }

    // Keyed on contactText as well as the handler, so a changed contact string rebuilds the lambda
    // instead of sending the old text; the other two lambdas capture only the handler.
    val onContactClick = remember(onFaqInteraction, contactText) {
        { onFaqInteraction(PromoAction.ShowAll(contactText)) }
    }
    val onFaqItemInteraction = remember(onFaqInteraction) {
        { url: String -> onFaqInteraction(PromoAction.Link(url)) }
    }
    val onFaqItemOpened = remember(onFaqInteraction) {
        { question: String -> onFaqInteraction(PromoAction.Question(question)) }
    }

    Content(
        screenSize = screenSize,
        questions = faqItems,
        showAllButton = true,
        onShowAllButtonClick = onContactClick,
        onAnswerChanged = onFaqItemInteraction,
        onAnswerSelected = onFaqItemOpened,
    )
}
