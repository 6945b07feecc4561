/*
 * Launches CheckInActivity with the share intent from the app component's intent factory and shows
 * RenbenorMethodsFragment over it. It then compares the sheet's rows with the entries of the app's
 * renbenor methods holder.
 */
package app.hilt.fragment4

import android.widget.LinearLayout
import android.widget.TextView
import app.di2.AppComponent
import app.di2.BaseApplication
import com.eldevex.albertheijn.R
import nl.ah.appie.checkin.CheckInActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The delivery method sheet, shown over the check-in flow, lists the methods of the app's renbenor methods holder. */
@RunWith(RobolectricTestRunner::class)
class RenbenorMethodsFragmentTest {
    @Test
    fun theSheetListsTheHoldersMethods() {
        val component = (RuntimeEnvironment.getApplication() as BaseApplication).generatedComponent() as AppComponent
        val controller = Robolectric.buildActivity(CheckInActivity::class.java,
            component.createActivityIntentFactory().createShareIntent()).setup()
        try {
            val sheet = RenbenorMethodsFragment()
            sheet.show(controller.get().supportFragmentManager, null)
            ShadowLooper.idleMainLooper()

            // The entries come from the same component the sheet is built in, so both counts come
            // from one holder.
            val methods = component.renbenorMethodsHolderProvider.get().getEntries()
            val rows = sheet.requireView().findViewById<LinearLayout>(R.id.items_wrapper)
            assertEquals(methods.size, rows.childCount)
            // The first row shows the entry's title, or the order-pickup string when that title is
            // null.
            assertEquals(methods[0].title ?: controller.get().getString(R.string.renbenor_methods__delivery_methods__order_pickup),
                rows.getChildAt(0).findViewById<TextView>(R.id.title_text_view).text.toString())
        } finally {
            // The finally destroys the activity even if an assertion fails, so it does not leak
            // into later tests.
            controller.pause().stop().destroy()
        }
    }
}
