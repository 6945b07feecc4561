/*
 * Places a horizontal card widget under id 7 with Robolectric's widget manager, hands its receiver
 * the system's update intent for that id, and reads back the views the widget set. The card comes
 * from the app's member repository, which the first test fills before the update. The second test
 * leaves the repository as the app starts it.
 */
package nl.ah.appie.app.widget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.member.data.DefaultMemberRepository
import app.model3.Member2
import com.eldevex.albertheijn.R
import kotlinx.coroutines.runBlocking
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.member.domain.model.CardTypeModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The loyalty card widget as the system updates it (a placed widget's update broadcast to its receiver): the
 * member's card shows with its number and barcode; without a card the frozen card shows.
 */
@RunWith(RobolectricTestRunner::class)
class SeldeNexWidgetTest {

    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val manager = AppWidgetManager.getInstance(app)

    /**
     * The same id 7 is bound, listed in EXTRA_APPWIDGET_IDS and looked up, so the view read back
     * is the one this update wrote; onReceive is called directly on a new instance.
     */
    private fun placeAndUpdate(): View {
        shadowOf(manager).bindAppWidgetId(7, ComponentName(app, HorizontalSeldeNexWidget::class.java))
        HorizontalSeldeNexWidget().onReceive(app, Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        return shadowOf(manager).getViewFor(7)
    }

    @Test
    fun theMembersCardShowsItsNumber() {
        // The cast holds only while the app's graph provides DefaultMemberRepository.
        val repository = (app.generatedComponent() as AppComponent).memberRepositoryProvider.get() as DefaultMemberRepository
        runBlocking {
            // Member2() with one bonus card; cacheMemberAndNotify is suspend, hence runBlocking,
            // and it completes before the widget update reads the member.
            repository.cacheMemberAndNotify(Member2().copy(cards = setOf(Member2.CardInfo(CardTypeModel.BONUS_CARD, "2620000000008"))))
        }
        val view = placeAndUpdate()

        // With a card, its number shows, the barcode is visible and the warning view is gone.
        assertEquals("2620000000008", view.findViewById<TextView>(R.id.bonus_card_widget_card_number_text).text.toString())
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bonus_card_widget_barcode).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bonus_card_widget_warning_view).visibility)
    }

    @Test
    fun withoutACardTheFrozenCardShows() {
        val view = placeAndUpdate()

        // The warning view is the frozen card: without a card it shows and the barcode is hidden.
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.bonus_card_widget_warning_view).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.bonus_card_widget_barcode).visibility)
    }
}
