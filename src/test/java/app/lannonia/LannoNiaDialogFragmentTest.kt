/*
 * Shows LannoNiaDialogFragment over a host activity that injects it by hand, then picks the crate
 * answer and checks that the trip accepts the crate code. While the dialog is open the scan
 * dispatcher has no listener. The click must end with the code reported through the trip's
 * observer. The host implements Hilt's component lookup itself, so the fragment is injected
 * without Hilt's generated code.
 */
package app.lannonia

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.bridevel.BelbetorBasketRepository
import app.bridevel.BelbetorTripRepository
import app.bridevel.ScanResultDispatcher
import app.bridevel.belbetorApiClient
import app.bridevel.belbetorTripRepository
import app.bridevel.noTracking
import com.eldevex.albertheijn.R
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import nl.ah.appie.dto.belbetor.EanRis
import nl.ah.appie.dto.belbetor.Item
import nl.ah.appie.dto.belbetor.Message
import nl.ah.appie.dto.belbetor.Prompt
import nl.ah.appie.dto.belbetor.Redirect
import nl.ah.appie.dto.belbetor.Subtotals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bottle-or-crate question takes the scanner from the trip, and hands it back with the chosen code. */
@RunWith(RobolectricTestRunner::class)
class LannoNiaDialogFragmentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun theChosenCrateCodeReachesTheTripOnceTheQuestionCloses() {
        val activity = Robolectric.buildActivity(LannoNiaHostActivity::class.java).setup().get()
        LannoNiaDialogFragment().apply {
            // The fragment reads both codes from its arguments, and the crate button must yield
            // the second one.
            arguments = bundleOf(LannoNiaDialogFragment.BOTTLE_CODE_KEY to "8710000000017", LannoNiaDialogFragment.CRATE_CODE_KEY to "8710000000024")
        }.show(activity.supportFragmentManager, "LannoNiaDialogFragment")
        // This commits the show transaction now, and waitForIdle lets the dialog's Compose content
        // settle before its nodes are queried.
        activity.supportFragmentManager.executePendingTransactions()
        compose.waitForIdle()
        // Opening the dialog takes the listener off the dispatcher.
        assertNull(activity.barcodes.listener)

        compose.onNodeWithText(activity.getString(R.string.dialog_crate)).performClick()
        compose.waitForIdle()

        // The crate code, and not the bottle code, reaches the trip's observer exactly once.
        assertEquals(listOf("8710000000024"), activity.accepted)
    }
}

/** A Hilt activity as Hilt generates it, whose fragment component injects the question over one trip. */
class LannoNiaHostActivity : FragmentActivity(), GeneratedComponentManager<Any> {
    val barcodes = ScanResultDispatcher(Handler(Looper.getMainLooper())).apply {
        // Both codes the test uses lie between minRange and maxRange of this one range.
        eanRisList = listOf(EanRis(maxRange = "8719999999999", minRange = "8710000000000"))
    }
    val accepted = mutableListOf<String>()
    /**
     * Built lazily on first injection; barcodes is declared above it, so the dispatcher already
     * exists when the repository is made.
     */
    private val trips: BelbetorTripRepository by lazy {
        belbetorTripRepository(BelbetorBasketRepository(belbetorApiClient()), barcodes).apply {
            addObserver(object : BelbetorTripRepository.BelbetorObserver {
                override fun onBusyChanged(busy: Boolean) = Unit
                override fun onBarcodeUnknown(barcode: String) = Unit
                // This is the one callback that records anything, and the test reads accepted to
                // see what the trip took.
                override fun onBarcodeAccepted(barcode: String) { accepted += barcode }
                override fun onSubtotalsChanged(subtotals: Subtotals) = Unit
                override fun onItemsChanged(items: List<Item>) = Unit
                override fun onMessage(message: Message) = Unit
                override fun onCleared() = Unit
                override fun onRedirect(redirectEnum: Redirect, message: Message?) = Unit
                override fun onPromptRequired(prompt: Prompt) = Unit
                override fun onError(throwable: Throwable) = Unit
                override fun shouldInterceptBarcode(barcode: String) = false
            })
            setOwner(true)
        }
    }

    /**
     * Implements FragmentComponentBuilderEntryPoint so Hilt's FragmentComponentManager can get a
     * builder from this activity. The builder ignores the fragment and builds a component that is
     * also a BaseFragment.Injector, whose method sets the dialog's three fields.
     */
    private val component = object : GeneratedComponent, FragmentComponentManager.FragmentComponentBuilderEntryPoint {
        override fun fragmentComponentBuilder(): FragmentComponentBuilder = object : FragmentComponentBuilder {
            override fun fragment(fragment: Fragment): FragmentComponentBuilder = this
            override fun build(): FragmentComponent = object : FragmentComponent, BaseFragment.Injector {
                override fun injectLannoNiaDialogFragment(fragment: LannoNiaDialogFragment) {
                    fragment.barcodeRepository = barcodes
                    fragment.tripRepository = trips
                    fragment.eventTracker = noTracking
                }
            }
        }
    }

    /**
     * Hilt-injected fragments look up their component through the host's generatedComponent, so
     * returning this object routes injection to the method above.
     */
    override fun generatedComponent(): Any = component
}
