/*
 * Shows the redeem FAQ sheet in a plain FragmentActivity, under the tag the redeem screen uses. It
 * then reads the view model scoped to the sheet. That view model must hold three questions whose
 * titles and texts equal, in order, the app's stamps FAQ question and answer string arrays.
 */
package app.cynolin

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * The redeem screen's FAQ sheet, shown as RedeemFragment's FAQ button shows it, holds the app's stamps redemption
 * questions with their answers.
 */
@RunWith(RobolectricTestRunner::class)
class DorviRelRedeemFaqTest {

    @Test
    fun theFaqButtonsSheetHoldsTheRedemptionQuestions() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        try {
            val activity = controller.get()
            DorviRelRedeemFaqFragment().show(activity.supportFragmentManager, "FAQ_FRAGMENT_TAG")
            // show only queues a fragment transaction. Idling the main looper commits it, so the
            // sheet and its view exist.
            ShadowLooper.idleMainLooper()
            val sheet = activity.supportFragmentManager.findFragmentByTag("FAQ_FRAGMENT_TAG") as DorviRelRedeemFaqFragment
            assertNotNull(sheet.view)
            // ViewModelProvider on the sheet returns the view model already held for that owner,
            // so this reads the state the sheet built.
            val questions = ViewModelProvider(sheet)[CynoLinFaqViewModel::class.java].state.value.questions
            val resources = activity.resources
            val expected = resources.getStringArray(com.eldevex.albertheijn.R.array.buy_stamps_faq_questions).toList()
            assertEquals(3, questions.size)
            assertEquals(expected, questions.map { it.title })
            assertEquals(resources.getStringArray(com.eldevex.albertheijn.R.array.buy_stamps_faq_answers).toList(),
                questions.map { it.text })
            // The sheet is dismissed and the looper idled before teardown, so the sheet leaves the
            // fragment manager first.
            sheet.dismiss()
            ShadowLooper.idleMainLooper()
        } finally {
            // The finally block tears the activity down even when an assertion fails.
            controller.pause().stop().destroy()
        }
    }
}
