package giftcard.npl

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.compose.screens2.OfferScreen
import app.di2.AppComponent
import app.di2.BaseApplication
import app.di2.ViewModelComponent
import app.theme5.AppThemeFromSettings
import app.windowsize.ScreenSize
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The wallet's gift card onboarding (the view model as the view model component makes it, drawn by OfferScreen as
 * NplCardsOnboardingContent draws it): its steps, and the add button that starts adding a card.
 */
@RunWith(RobolectricTestRunner::class)
class NplCardsOnboardingScreenTest {
    @get:Rule
    val compose = createComposeRule()

    @Test
    fun theStepsShowAndTheButtonAddsACard() {
        val component = (ApplicationProvider.getApplicationContext<android.app.Application>() as BaseApplication).generatedComponent() as AppComponent
        val viewModel = ViewModelComponent(component, SavedStateHandle()).getHiltViewModelMap()
            .getValue(OnboardingCardsViewModel::class.java).get() as OnboardingCardsViewModel
        var added = 0

        compose.setContent { AppThemeFromSettings(ScreenSize.Small) { OfferScreen(viewModel.state.value, onClose = { added++ }) } }

        compose.onNodeWithText("Slide 1 title").assertExists()
        compose.onNodeWithText("Propes bestilling").performClick()
        assertEquals(1, added)
    }
}
