/*
 * Drives DataConsentViewModel over a fake PboDataSource that returns fixed consent texts and
 * records every save. After the first load, switching the use toggle off must also disable the
 * share toggle. Saving must then pass one list with both consents off and post the close event.
 */
package app.compose.state

import app.pbo.data.PboDataSource
import consent.usecase.ConsentRepositoryUseCase
import consent.usecase.GetConsentContentUseCase
import consent3.ConsentContent
import consent3.ConsentStatus
import consent3.ConsentType
import consent3.ConsentsToShow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The data consent dialog: the use toggle governs the share toggle, and saving sends both choices and closes. */
@RunWith(RobolectricTestRunner::class)
class DataConsentViewModelTest {
    /**
     * Holds one entry per saveItems call, so the assertion also checks that saving happens exactly
     * once.
     */
    private val saved = mutableListOf<List<ConsentStatus>>()
    private val source = object : PboDataSource {
        override suspend fun saveItems(items: List<ConsentStatus>) {
            saved += items
        }

        override suspend fun fetchConsentContent() =
            ConsentContent("<p>Title</p><p>more</p>", "intro", "closing", "use", "share", true, true)

        override suspend fun fetchConsentOptions() = ConsentsToShow(emptyList())
    }

    @Test
    fun switchingUseOffTurnsShareOffAndSaveSendsBothThenCloses() {
        val viewModel = DataConsentViewModel(GetConsentContentUseCase(source), ConsentRepositoryUseCase(source))
        // Lets the load started by the view model finish on the main looper before the state is
        // read.
        ShadowLooper.idleMainLooper()
        // Only the first paragraph's text of "<p>Title</p><p>more</p>" becomes the title.
        assertEquals("Title", viewModel.consentStateFlow.value!!.title)

        viewModel.onUseDataToggleSwitched(false)
        assertFalse(viewModel.consentStateFlow.value!!.isOffsiteMonetizationShareDataEnabled)
        viewModel.onSaveTapped()
        ShadowLooper.idleMainLooper()

        // Share is saved as false as well, even though only the use toggle was switched.
        assertEquals(
            listOf(listOf(
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_USE, false),
                ConsentStatus(ConsentType.OFFSITE_MONETIZATION_SHARE, false),
            )),
            saved,
        )
        assertSame(DataConsentViewModel.ConsentEvent.CloseEvent.CLOSE, viewModel.consentEventsLiveData.value)
    }
}
