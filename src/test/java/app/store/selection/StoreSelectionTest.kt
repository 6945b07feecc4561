/*
 * Registers a fragment-result listener on a resumed activity, then has a fragment added to that
 * activity send a StoreModel with sendStoreSelection. The listener reads the model back from the
 * result bundle, and the test expects it to equal the model that was sent.
 */
package app.store.selection

import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.checkout7.AddressModel
import app.coordinates.Coordinates
import app.store.model.StoreModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** A chosen store goes back to whoever listens for the store-selection result. */
@RunWith(RobolectricTestRunner::class)
class StoreSelectionTest {

    @Test
    fun selectedStoreReachesTheResultListener() {
        // setup() brings the activity to resumed, and fragment results reach a listener only while
        // its lifecycle owner is at least started.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        // commitNow attaches the fragment at once, so it already belongs to this fragment manager
        // when it sends its result.
        activity.supportFragmentManager.beginTransaction().add(fragment, "picker").commitNow()
        var received: StoreModel? = null
        // The request key and the bundle key here must match those used by sendStoreSelection, or
        // received stays null.
        activity.supportFragmentManager.setFragmentResultListener("select_store_request_key", activity) { _, result ->
            received = BundleCompat.getParcelable(result, "extra-selected-store", StoreModel::class.java)
        }
        val store = StoreModel(
            1234, AddressModel("Dorpsstraat", "1", null, "1234AB", "Zaandam", "NLD"), null, null, "XL",
            Coordinates(longitude = 4.8, latitude = 52.4), "0751234567", emptyList(),
        )
        fragment.sendStoreSelection(store)
        // received is still null if no result was delivered during the send.
        assertEquals(store, received)
    }
}
