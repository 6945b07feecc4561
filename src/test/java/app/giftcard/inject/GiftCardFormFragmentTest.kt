package app.giftcard.inject

import androidx.core.os.bundleOf
import app.label.text.ResourceString
import app.selnonia.FlowScreenHost
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The gift card form, as tabs.FragmentFactory.giftCardForm creates it: prefilled code, and its input rules. */
@RunWith(RobolectricTestRunner::class)
class GiftCardFormFragmentTest {

    private fun showForm(prefill: String): GiftCardFormFragment {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = GiftCardFormFragment()
        fragment.arguments = bundleOf("ArgPrefillGiftCardCode" to prefill)
        fragment.showNow(activity.supportFragmentManager, "giftCardForm")
        ShadowLooper.idleMainLooper()
        return fragment
    }

    @Test
    fun formStartsWithThePrefilledCode() {
        val fragment = showForm("6064 3652 1234 5678")

        val state = fragment.viewModel.uiState.value
        assertEquals("6064 3652 1234 5678", state.barcodeInput.value)
        assertEquals("", state.pinCodeInput.value)
        assertFalse(state.isLoading)
    }

    @Test
    fun missingPinIsRefusedWithoutSubmitting() {
        val viewModel = showForm("6064365212345678").viewModel

        viewModel.validateAndSubmit("6064365212345678", "  ")

        val state = viewModel.uiState.value
        assertFalse(state.isLoading)
        assertEquals(ResourceString(R.string.giftcard__prompt_sorry_incorrect_data, null), state.errorMessageViewData?.text)
        assertEquals("6064365212345678", state.barcodeInput.value)
    }
}
