package app.cynolin

import app.gardenex.DorviRelRepositoryHolder
import com.eldevex.albertheijn.R
import tordelia.FaqItemModel

/**
 * the stamps redemption FAQ that CynoLinFaqViewModel takes as its use case: the app's
 * question and answer string arrays (read through the holder's context), paired in order.
 */
internal operator fun DorviRelRepositoryHolder.invoke(): List<FaqItemModel> {
    val resources = repository.dataSource.context.resources
    val questions = resources.getStringArray(R.array.buy_stamps_faq_questions)
    val answers = resources.getStringArray(R.array.buy_stamps_faq_answers)
    return questions.zip(answers, ::FaqItemModel)
}
