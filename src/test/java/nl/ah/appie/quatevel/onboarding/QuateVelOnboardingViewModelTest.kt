/*
 * Builds the onboarding view model the way the app does, through ViewModelComponent's hilt view
 * model map on the application's generated component, so its real preferences and dependencies are
 * used. It then calls finishOnboarding and reads back two effects: the stored flag and the step
 * carried by the screen state's pending event.
 */
package nl.ah.appie.quatevel.onboarding

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.preferences2.AppPreferences
import dagger.hilt.internal.GeneratedComponentManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The personal offers onboarding's view model, as the application's component makes it. */
@RunWith(RobolectricTestRunner::class)
class QuateVelOnboardingViewModelTest {
    @Test
    fun finishingMarksTheOnboardingSeenAndEndsTheFlow() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The test application implements GeneratedComponentManager, and its component is the
        // app's AppComponent.
        val component = (app as GeneratedComponentManager<*>).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).hiltViewModelMap
            .getValue(QuateVelOnboardingViewModel::class.java).get() as QuateVelOnboardingViewModel

        viewModel.finishOnboarding()

        // The default of true means the check passes only if finishOnboarding wrote false, not
        // merely when the key is absent.
        assertFalse(AppPreferences(app).appPreferences().getBoolean("bonus_box_onboarding_active", true))
        var step: QuateVelOnboardingViewModel.Step? = null
        // The step is copied out of the event inside handle, so the check below sees null if the
        // lambda never runs.
        viewModel.screenState.value!!.handle { step = it.step; true }
        assertEquals(QuateVelOnboardingViewModel.Step.FINISHED, step)
    }
}
