package app.giftcard.inject

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent
import app.di2.ViewModelComponent
import app.label.text.ResourceString
import com.eldevex.albertheijn.R
import nl.ah.appie.app.AppieApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gift card form's view model, as the fragment's factory makes it from the arguments tabs.FragmentFactory.giftCardForm
 * sets: prefilled code, and its input rules. (Showing the form leaves its focused field's cursor running into later tests.)
 */
@RunWith(RobolectricTestRunner::class)
class GiftCardFormFragmentTest {

    private fun form(prefill: String): GiftCardFormViewModel {
        val component = ApplicationProvider.getApplicationContext<AppieApplication>().generatedComponent() as AppComponent
        val handle = SavedStateHandle(mapOf("ArgPrefillGiftCardCode" to prefill))
        return ViewModelComponent(component, handle).hiltViewModelMap[GiftCardFormViewModel::class.java]!!.get() as GiftCardFormViewModel
    }

    @Test
    fun formStartsWithThePrefilledCode() {
        val state = form("6064 3652 1234 5678").uiState.value
        assertEquals("6064 3652 1234 5678", state.barcodeInput.value)
        assertEquals("", state.pinCodeInput.value)
        assertFalse(state.isLoading)
    }

    @Test
    fun missingPinIsRefusedWithoutSubmitting() {
        val viewModel = form("6064365212345678")

        viewModel.validateAndSubmit("6064365212345678", "  ")

        val state = viewModel.uiState.value
        assertFalse(state.isLoading)
        assertEquals(ResourceString(R.string.giftcard__prompt_sorry_incorrect_data, null), state.errorMessageViewData?.text)
        assertEquals("6064365212345678", state.barcodeInput.value)
    }
}
