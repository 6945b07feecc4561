package nl.ah.appie.store.ui

import android.content.Intent
import androidx.core.os.bundleOf
import app.selnonia.FlowScreenHost
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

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
    fun theCallButtonDialsTheStoreWithoutCalling() {
        val intent = StoreDetailFragment.createDialIntent("0201234567")

        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:0201234567", intent.dataString)
    }
}
