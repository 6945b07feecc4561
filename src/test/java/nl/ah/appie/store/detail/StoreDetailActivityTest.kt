/*
 * Starts the store detail activity with a StoreCommand for store 1234 and follows the fragments it
 * creates. It finds a host fragment by tag, then the inner detail fragment in the host's child
 * fragment manager, whose view model must hold the same store id.
 */
package nl.ah.appie.store.detail

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import storemodel.StoreCommand

/** The store detail activity of a store shows that store's details (the store detail screen of its number). */
@RunWith(RobolectricTestRunner::class)
class StoreDetailActivityTest {

    @Test
    fun theActivityShowsTheDetailsOfTheStoreOfItsIntent() {
        val intent = Intent(RuntimeEnvironment.getApplication(), StoreDetailActivity::class.java)
            .putExtra("EXTRA_STORE_COMMAND", StoreCommand(1234))
        val controller = Robolectric.buildActivity(StoreDetailActivity::class.java, intent).setup()

        // Two classes share the name StoreDetailFragment, so both are written fully qualified: the
        // outer one hosts, and the inner one shows the details.
        val host = controller.get().supportFragmentManager.findFragmentByTag("StoreDetailFragment") as storedetail.StoreDetailFragment
        val details = host.childFragmentManager.findFragmentByTag(nl.ah.appie.store.ui.StoreDetailFragment.TAG)
            as nl.ah.appie.store.ui.StoreDetailFragment
        // 1234 must pass unchanged from the intent's command to the view model.
        assertEquals(1234, details.viewModel.storeId)
        controller.pause().stop().destroy()
    }
}
