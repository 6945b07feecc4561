package app.imaging2

import coil.size.Dimension
import coil.size.Size
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Only images larger than 100 px on both sides qualify; a side that is no pixel value counts as unbounded. */
@RunWith(RobolectricTestRunner::class)
class DynamicSizePolicyTest {

    @Test
    fun bothSidesMustExceedOneHundredPixels() {
        val policy = DynamicSizePolicy()
        assertFalse(policy.allowsSize(Size(100, 200)))
        assertTrue(policy.allowsSize(Size(101, 101)))
        assertTrue(policy.allowsSize(Size(Dimension.Undefined, Dimension(101))))
    }
}
