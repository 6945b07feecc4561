/*
 * Builds a themed FragmentActivity and stands in a reflection Proxy for the navigator. The Proxy
 * records its arguments and returns a bare DialogFragment. The launcher is asked to show the sheet
 * for product 42. After the main looper runs the pending show, a result is posted on the
 * activity's fragment manager, and the callback must receive it.
 */
package favorites.ui2

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import app.models.FavoritesResult
import java.lang.reflect.Proxy
import navigation.FragmentNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The launcher opens the factory's favourites sheet for the product and hands the sheet's result back. */
@RunWith(RobolectricTestRunner::class)
class FavoritesBottomSheetLauncherTest {
    @Test
    fun opensTheProductSheetAndDeliversItsResult() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme is set on the not-yet-created activity, so it is already in place when setup
        // runs onCreate.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val sheet = DialogFragment()
        val asked = mutableListOf<List<Any?>>()
        // Any other navigator method fails this assertion, so the launcher may call only this one
        // factory method.
        val factory = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FragmentNavigator::class.java)) { _, method, args ->
            assertEquals("createFavoriteGroupProductBottomSheet", method.name)
            asked += args.toList()
            sheet
        } as FragmentNavigator
        val results = mutableListOf<FavoritesResult>()

        FavoritesBottomSheetLauncher(factory, activity.supportFragmentManager).showFavoritesSheet(42L, activity) { results += it }
        // Runs the main looper so the show transaction has committed before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle()
        val success = FavoritesResult.SuccessResult(7, 2)
        // The request key and the bundle key are both favorites_bottom_sheet. Only a listener
        // registered under that key receives the result.
        activity.supportFragmentManager.setFragmentResult("favorites_bottom_sheet", bundleOf("favorites_bottom_sheet" to success))

        // One factory call was made, with the product id 42 and false as its arguments.
        assertEquals(listOf(listOf<Any?>(42L, false)), asked)
        assertTrue(sheet.isAdded)
        assertEquals(listOf<FavoritesResult>(success), results)
    }
}
