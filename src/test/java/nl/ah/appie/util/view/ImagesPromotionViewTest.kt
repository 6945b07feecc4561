/*
 * Binds ImagesPromotionView with a provider that records each index it is asked for and returns
 * null. It then measures and lays the view out at 400 by 800 pixels. Indexes 0 through 4 must each
 * be asked once, in order, and the image_2 tile must show its own placeholder.
 */
package nl.ah.appie.util.view

import android.app.Application
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import com.eldevex.albertheijn.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ImagesPromotionViewTest {
    @Test
    fun tilesWithoutAnImageUrlShowTheirOwnPlaceholderOnceLaidOut() {
        val view = ImagesPromotionView(ApplicationProvider.getApplicationContext<Application>(), null)
        val asked = mutableListOf<Int>()
        // Returning null for every index means that no tile gets an image URL.
        view.bindImages(0) { index, _, _ -> asked += index; null }
        // Tiles are asked for images only once the view has a size, so measure and layout come
        // before the checks.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 400, 800)
        assertEquals(listOf(0, 1, 2, 3, 4), asked)
        assertEquals(R.drawable.placeholder_egg, shadowOf(view.findViewById<ImageView>(R.id.image_2).drawable).createdFromResId)
    }
}
