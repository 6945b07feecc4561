package app.imagesize

import androidx.compose.animation.core.KeyframesSpec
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
            val config = o as KeyframesSpec.KeyframesSpecConfig<*>
            // Sets the keyframes spec's duration to 250 ms on the passed config; returns Unit.
            config.durationMillis = 250
            Unit
         }
      }
   }
}
