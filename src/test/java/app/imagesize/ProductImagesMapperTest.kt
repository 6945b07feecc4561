/*
 * Converts a theme configuration fragment into product images with toProductImages. It checks that
 * background images can be looked up by size and that the colours and theme are copied across. The
 * image helper fixes width 10 and height 20, so the images differ only in variant and link.
 */
package app.imagesize

import app.image.ImageSize
import app.image.ImageModel
import app.ixnobex.ContentMobileImageSetBasic
import app.ixnobex.ContentThemeConfigurationFragment
import app.model4.ContentImageVariantType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProductImagesMapperTest {
    private fun image(variant: ContentImageVariantType, link: String) = ContentThemeConfigurationFragment.BackgroundImage(
        "ContentMobileImageSet", ContentMobileImageSetBasic(10, 20, link, variant, "image/png"),
    )

    @Test
    fun backgroundImagesAreKeptBySizeWithTheThemeColours() {
        // Arguments run theme first, then three colours, then the image list; the last assertion
        // reads the colours back as primary, secondary and text.
        val config = ContentThemeConfigurationFragment(
            "dark", "#111111", "#222222", "#333333",
            listOf(image(ContentImageVariantType.SMALL, "s.png"), image(ContentImageVariantType.XL, "xl.png")),
        )
        val model = config.toProductImages()
        // The XL variant keeps its link and its 10 by 20 size.
        assertEquals(ImageModel(url = "xl.png", width = 10, height = 20), model.backgroundImage!!.getImage(ImageSize.XL))
        // No LARGE variant was given, and the lookup returns null instead of falling back to SMALL
        // or XL.
        assertNull(model.backgroundImage!!.getImage(ImageSize.LARGE))
        assertEquals(listOf("#111111", "#222222", "#333333", "dark"), listOf(model.primaryColor, model.secondaryColor, model.textColor, model.theme))
    }
}
