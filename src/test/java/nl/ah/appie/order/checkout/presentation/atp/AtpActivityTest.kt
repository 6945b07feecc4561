/*
 * Places a two-line list in the component's list holder, then launches AtpActivity by class name
 * with matching validation lines. The test checks that the hosted fragment's view model received
 * the lines, then clicks the bottom bar's primary button. Finally it checks the lowered quantities
 * in the list, the result code and that the activity is finishing.
 */
package nl.ah.appie.order.checkout.presentation.atp

import android.app.Activity
import android.content.Intent
import android.view.View
import app.checkout.model.ValidationOrderLineModel
import app.checkout7.Product2
import app.di2.AppComponent
import app.di2.BaseApplication
import com.eldevex.albertheijn.R
import nl.ah.appie.listlogic.mylist.MyList
import nl.ah.appie.model.list.ProductListLine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The unavailable products' step, opened as OrderValidationHandler opens it (by class name, the lines under "lines"):
 * the activity hosts CheckoutAtpFragment, injected and given its view model by the component; confirming lowers the
 * list's amounts to what can be delivered and gives the checkout RESULT_OK.
 */
@RunWith(RobolectricTestRunner::class)
class AtpActivityTest {

    @Test
    fun confirmingLowersTheAmountsToWhatIsAvailableAndReturnsOk() {
        val application = RuntimeEnvironment.getApplication()
        val component = (application as BaseApplication).generatedComponent() as AppComponent
        val milk = Product2(webshopId = 1L, title = "Milk")
        val eggs = Product2(webshopId = 2L, title = "Eggs")
        val list = MyList().apply {
            setLines(listOf(ProductListLine(milk).apply { quantity = 3 }, ProductListLine(eggs).apply { quantity = 2 }))
        }
        // The list goes into the component's holder so that the activity and fragment work on this
        // same MyList instance.
        component.myListHolderProvider.get().setList(list)
        // The quantities expected after confirming appear as the last argument: milk goes from 3
        // to 1 and eggs from 2 to 0.
        val lines = arrayListOf(ValidationOrderLineModel(milk, 3, 1), ValidationOrderLineModel(eggs, 2, 0))
        // The activity is named by a string, so renaming or moving AtpActivity breaks this launch
        // while the test still compiles.
        val intent = Intent().setClassName(application, "nl.ah.appie.order.checkout.presentation.atp.AtpActivity").putExtra("lines", lines)

        val controller = Robolectric.buildActivity(AtpActivity::class.java, intent).create().start()
        val activity = controller.get()
        // single() fails if the activity hosts no fragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.single() as CheckoutAtpFragment
        assertEquals(lines, fragment.checkoutViewModel.items.value)

        fragment.requireView().findViewById<View>(R.id.bottom_bar).findViewById<View>(R.id.primary_button).performClick()
        // Idling the looper runs the confirm work and the activity's finish.
        shadowOf(activity.mainLooper).idle()

        assertEquals(1, list.getLine(1L)?.quantity)
        // The "?: 0" accepts eggs either as a line with quantity 0 or as a line removed from the
        // list.
        assertEquals(0, list.getLine(2L)?.quantity ?: 0)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(activity.isFinishing)
        controller.pause().stop().destroy()
    }
}
