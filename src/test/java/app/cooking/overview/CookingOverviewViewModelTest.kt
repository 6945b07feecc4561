/*
 * Builds view models through ViewModelComponent and checks that the first starts in Loading with
 * the week menu tooltip Visible. It then writes the tooltip preference as true and checks that a
 * newly made view model reads Hidden, because each view model reads the preference when it is
 * created.
 */
package app.cooking.overview

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelStore
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.home.LaneState
import app.picker.model.VisibilityState
import app.preferences2.AppPreferences
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The cooking tab's Recipes page, made by ViewModelComponent: its lanes start loading; the week menu tooltip shows until seen. */
@RunWith(RobolectricTestRunner::class)
class CookingOverviewViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<AppieApplication>()
    private val store = ViewModelStore()

    private fun viewModel(): CookingOverviewViewModel {
        val viewModel = ViewModelComponent(app.generatedComponent() as AppComponent, SavedStateHandle())
            .getHiltViewModelMap().getValue(CookingOverviewViewModel::class.java).get() as CookingOverviewViewModel
        // Keying by the store's size gives the second view model "overview1", so it does not
        // replace the first.
        store.put("overview${store.keys().size}", viewModel)
        return viewModel
    }

    @Test
    fun showsTheWeekMenuTooltipUntilItWasSeen() {
        val first = viewModel()
        // Checked right after construction, before the looper runs, so loading has not finished.
        assertEquals(LaneState.Loading, first.overviewState.value)
        assertEquals(VisibilityState.Visible, first.weekMenuTooltipState.value)

        // commit() writes synchronously, so the view model made on the next line already sees
        // true.
        AppPreferences(app).appPreferences().edit().putBoolean("show_week_menu_tooltip_in_cooking_overview", true).commit()
        assertEquals(VisibilityState.Hidden, viewModel().weekMenuTooltipState.value)
        store.clear()
    }
}
