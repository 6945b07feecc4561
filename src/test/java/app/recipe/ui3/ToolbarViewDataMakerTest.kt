/*
 * Builds the toolbar view data maker by hand from use cases over the application's component. The
 * tests check the indicator, title and subtitle with and without a delivery slot. The time slot
 * provider is kept as a field because the same instance feeds GetDeliverySlotUseCase, so setting a
 * slot on it changes what the next createToolbarViewData call sees.
 */
package app.recipe.ui3

import app.buttons.GarleTroToolbarViewData.Indicator
import app.campaign2.IsCampaignAssignedUseCase
import app.campaign2.IsVariationGroupAssignedUseCase
import app.di2.AppComponent
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import dagger.hilt.internal.GeneratedComponentManager
import delivery.timeslot.DeliveryTimeSlot
import delivery.timeslot.OrderTimeSlotProvider
import listdomain.GetDeliverySlotUseCase
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import shopping.intent3.GarleTroReader
import java.time.LocalDate

/** The cooking tab's toolbar: a prompt to pick a date while no delivery slot is held, the slot's dates once one is. */
@RunWith(RobolectricTestRunner::class)
class ToolbarViewDataMakerTest {

    private val appComponent = (RuntimeEnvironment.getApplication() as GeneratedComponentManager<*>).generatedComponent() as AppComponent
    private val timeSlots = OrderTimeSlotProvider(appComponent.orderListHolderProvider.get())
    /**
     * Both campaign use cases share the one repository taken from the component.
     */
    private val maker = appComponent.prilaNixRepositoryProvider.get().let { prilaNix ->
        ToolbarViewDataMaker(
            GetDeliverySlotUseCase(timeSlots), GarleTroReader(appComponent.garleTroStateHolderProvider.get()),
            IsCampaignAssignedUseCase(prilaNix), IsVariationGroupAssignedUseCase(prilaNix),
        )
    }

    @Test
    fun withoutDeliverySlotTheToolbarAsksForADate() {
        // A null slot means no delivery slot is held.
        timeSlots.setTimeSlot(null)

        val viewData = maker.createToolbarViewData()

        assertEquals(Indicator.OneIcon(R.drawable.ic_shopping_intent_toolbar_home, isClickable = true), viewData.indicator)
        assertEquals(ResourceString(R.string.fcookingtab_toolbar_rebrand_control), viewData.title.title)
        // The !! makes a missing left subtitle fail the test with an exception.
        assertEquals(ResourceString(R.string.inrouteselector2_select_date_prompt), viewData.title.leftSubtitle!!.text)
    }

    @Test
    fun withDeliverySlotTheToolbarShowsItsDayAndTimes() {
        val day = LocalDate.of(2026, 3, 14)
        timeSlots.setTimeSlot(DeliveryTimeSlot(day, day.atTime(18, 0), day.atTime(20, 0)))

        val subtitle = maker.createToolbarViewData().title.leftSubtitle!!.text as ResourceString

        // Only the format resource and the count of its three arguments are checked, not their
        // values.
        assertEquals(R.string.inrouteselector2_faalops_intent_inroute, subtitle.stringResId)
        assertEquals(3, subtitle.args!!.size)
    }
}
