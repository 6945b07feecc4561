package nl.ah.appie.store.ui

import android.content.Intent
import androidx.core.os.bundleOf
import app.selnonia.FlowScreenHost
import android.os.Looper
import app.lifecycle.observer.ErrorResource
import evteTro.presenter.ProgressIndicatorState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** The store detail screen, made as FragmentFactory.storeDetail(id) makes it, binds its layout and loads its store. */
@RunWith(RobolectricTestRunner::class)
class StoreDetailFragmentTest {

    @Test
    fun theScreenBindsItsLayoutForTheStoreItWasOpenedFor() {
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        val fragment = StoreDetailFragment().apply { arguments = bundleOf("storeId" to 1234) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        assertEquals(1234, fragment.viewModel.storeId)
        assertSame(fragment.requireView(), fragment.binding.root)
    }

    @Test
    fun aStoreThatFailsToLoadShowsTheErrorInPlaceOfTheSpinner() {
        // The progress view's loading animation asks for frames without end; frames run only when the test asks.
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(FlowScreenHost::class.java).setup().get()
        // no backend answers here: the store's load fails
        val fragment = StoreDetailFragment().apply { arguments = bundleOf("storeId" to 1234) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val deadline = System.currentTimeMillis() + 20_000
        while (fragment.viewModel.storeInfo.value !is ErrorResource && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(fragment.viewModel.storeInfo.value is ErrorResource)
        // left loading, the spinner stood where the error and its retry belong
        assertNotEquals(ProgressIndicatorState.LOADING, fragment.binding.progressIndicator.state)
    }

    @Test
    fun theCallButtonDialsTheStoreWithoutCalling() {
        val intent = StoreDetailFragment.createDialIntent("0201234567")

        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:0201234567", intent.dataString)
    }
}
