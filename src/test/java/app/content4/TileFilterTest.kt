/*
 * Builds a variant list holding SMALL, MEDIUM, LARGE and untyped images. It checks that
 * filterSmallAndLargeTiles keeps only the SMALL and LARGE ones, in their original order.
 */
package app.content4

import app.ixnobex.ContentImage
import app.ixnobex.ContentImageVariants
import app.model4.ContentImageVariantType
import org.junit.Assert.assertEquals
import org.junit.Test

/** Only the SMALL and LARGE variants of a content image set become tile images. */
class TileFilterTest {

    /**
     * Each variant differs only in its type and url; the url identifies it in the result.
     */
    private fun variant(type: ContentImageVariantType?, url: String) =
        ContentImageVariants.Variant("V", ContentImage(100, 50, url, type))

    @Test
    fun keepsOnlySmallAndLargeTiles() {
        val images = ContentImageVariants(
            listOf(
                variant(ContentImageVariantType.SMALL, "s"),
                variant(ContentImageVariantType.MEDIUM, "m"),
                variant(ContentImageVariantType.LARGE, "l"),
                variant(null, "n"),
            ),
        ).filterSmallAndLargeTiles()

        // The untyped variant is dropped, just like MEDIUM.
        assertEquals(listOf("s", "l"), images.map { it.image })
    }
}
