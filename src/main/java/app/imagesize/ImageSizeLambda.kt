package app.imagesize

import a0.a0_2
import a0.b0_2
import app.ixnobex.ContentThemeConfigurationFragment
import nl.ah.appie.dto.belbetor.Item

// Shared function object; kind selects which body runs.
class ImageSizeLambda(val kind: Int) : Function1<Any?, Any?> {

   override fun invoke(o: Any?): Any? {
      // Each kind casts its argument to a different type; a mismatched argument throws
      // ClassCastException.
      return when (kind) {
         0 -> {
            val image = o as ContentThemeConfigurationFragment.BackgroundImage
            ImageSizeMapper.toImageSize(image.contentMobileImageSetBasic.variant)
         }
         1 -> {
            o as Item
            Unit
         }
         else -> {
            val config: b0_2 = o as a0_2.b_2
            // Sets a to 250 on the passed object as a side effect; returns Unit.
            config.a = 250
            Unit
         }
      }
   }
}
