/*
 * Builds OrderValidationHandler from the application's DI component and hands it a recording
 * ActivityResultLauncher. This lets the launched intents be inspected without an activity.
 * handleValidationErrors receives the context, the list of validation failures and the launcher.
 * The tests check which screen opens and which extras it carries.
 */
package app.order.ui2

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.test.core.app.ApplicationProvider
import app.checkout.model.ValidationOrderLineModel
import app.checkout7.Product2
import app.di2.AppComponent
import nl.ah.appie.app.AppieApplication
import nl.ah.appie.model.checkout.OrderValidationModel
import nl.ah.appie.model.checkout.OrderValidationModel.ValidationCategory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The first checkout step's handling of an order that failed validation (its handler made as the step makes it). */
@RunWith(RobolectricTestRunner::class)
class OrderValidationHandlerTest {

    private val application = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val component = application.generatedComponent() as AppComponent
    private val handler = OrderValidationHandler(
        component.createActivityIntentFactory(), component.orderListSyncSchedulerProvider.get(), component.orderModeHelperProvider.get()
    )

    /** Keeps what the handler launches for a result (the unavailable products' screen). */
    private class Launches : ActivityResultLauncher<Intent>() {
        // Collects intents in launch order; single() later requires exactly one.
        val intents = mutableListOf<Intent>()
        override fun launch(input: Intent, options: ActivityOptionsCompat?) {
            intents += input
        }
        override fun unregister() {}
        // Returned only to fill the abstract property; launch above does not consult it.
        override val contract: ActivityResultContract<Intent, *> get() = ActivityResultContracts.StartActivityForResult()
    }

    @Test
    fun unavailableProductsOpenTheirScreenWithTheLinesBeforeRestrictedItems() {
        val launches = Launches()
        // Three units are requested and one is available, which makes this the line the
        // unavailable products screen should list.
        val line = ValidationOrderLineModel(Product2(webshopId = 7L, title = "Melk"), count = 3, available = 1)
        val restricted = OrderValidationModel.RestrictedItemCheckFailed(
            listOf(OrderValidationModel.RestrictedItemCheckFailed.Failure(ValidationCategory.Alcohol, 12))
        )

        // The restricted item failure comes first, yet the only intent launched is the unavailable
        // products screen, so the restricted failure launches nothing here.
        handler.handleValidationErrors(application, listOf(restricted, OrderValidationModel.OrderAtpFailed(listOf(line))), launches)

        val intent = launches.intents.single()
        assertEquals("nl.ah.appie.order.checkout.presentation.atp.AtpActivity", intent.component?.className)
        // getSerializableExtra(String) is deprecated on newer APIs. The lines travel as an
        // ArrayList under the "lines" key.
        @Suppress("DEPRECATION")
        assertEquals(arrayListOf(line), intent.getSerializableExtra("lines"))
    }

    @Test
    fun noFailuresLaunchNothing() {
        val launches = Launches()
        // An empty failure list must neither launch anything nor throw.
        handler.handleValidationErrors(application, emptyList(), launches)
        assertTrue(launches.intents.isEmpty())
    }
}
