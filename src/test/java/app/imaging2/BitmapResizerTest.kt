package app.imaging2

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import androidx.test.core.app.ApplicationProvider
import coil.size.Scale
import coil.size.Size
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A drawable is scaled to fit the requested size; a bitmap of the requested config is kept when inexact sizes are allowed. */
@RunWith(RobolectricTestRunner::class)
class BitmapResizerTest {

    @Test
    fun scalesToFitOrKeepsTheBitmap() {
        val source = Bitmap.createBitmap(1000, 500, Bitmap.Config.ARGB_8888)
        val drawable = BitmapDrawable(ApplicationProvider.getApplicationContext<android.content.Context>().resources, source)

        val fitted = BitmapResizer.resizeBitmap(drawable, null, Size(250, 250), Scale.FIT, allowInexact = false)
        assertEquals(250 to 125, fitted.width to fitted.height)
        assertSame(source, BitmapResizer.resizeBitmap(drawable, Bitmap.Config.ARGB_8888, Size(250, 250), Scale.FIT, allowInexact = true))
    }
}
