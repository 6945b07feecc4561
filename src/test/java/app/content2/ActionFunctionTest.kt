package app.content2

import app.order.ui.OrderActions
import filter.FilterGroup
import filter.FilterViewData
import org.junit.Assert.assertEquals
import org.junit.Test

/** The order detail's close action (id 0) dismisses the dialog through the page's actions. */
class ActionFunctionTest {
    @Test
    fun idZeroDismissesThroughTheOrderActions() {
        var dismissed = 0
        val actions = object : OrderActions {
            override fun onRetry() = Unit
            override fun onRefresh() = Unit
            override fun showOrder(filterViewData: FilterViewData) = Unit
            override fun showDisclaimer(disclaimerType: FilterGroup) = Unit
            override fun showError(message: String) = Unit
            override fun onDismiss() { dismissed++ }
            override fun onBack() = Unit
        }
        ActionFunction(0, actions)()
        assertEquals(1, dismissed)
    }
}
