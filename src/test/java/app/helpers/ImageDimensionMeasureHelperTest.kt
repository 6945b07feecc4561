package app.helpers

import android.content.Context
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The measuring helper of list images: what a row's image view waits for, and what its detach drops. */
@RunWith(RobolectricTestRunner::class)
class ImageDimensionMeasureHelperTest {

    private val context = ApplicationProvider.getApplicationContext<Context>()

    @Test
    fun aDetachedImageGetsNoSizeForAnyOfItsBinds() {
        val helper = ImageDimensionMeasureHelper()
        val image = ImageView(context)
        var measured = 0
        helper.awaitImageDimensions(image) { _, _ -> measured++ }
        helper.awaitImageDimensions(image) { _, _ -> measured++ }

        helper.onChildViewDetachedFromWindow(image)
        image.viewTreeObserver.dispatchOnPreDraw()

        assertEquals(0, measured)
    }
}
