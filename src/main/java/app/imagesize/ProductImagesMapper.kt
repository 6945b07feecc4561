/*
 * Builds a page entry configuration from a theme fragment: background images become a map from
 * image size to image model, and the colours and theme pass through unchanged.
 */
package app.imagesize

import app.compose.screen.TransitionLambda
import app.ixnobex.ContentThemeConfigurationFragment
import app.image.ImageSize
import app.image.ImageModel
import app.image.VariantImageMap
import pageentry.PageEntryConfigurationModel

fun ContentThemeConfigurationFragment.toProductImages(): PageEntryConfigurationModel {
   val variantFactory = ImageSizeLambda(0)
   val modelFactory = TransitionLambda(1)
   val backgroundImages = backgroundImage
   val map: LinkedHashMap<Any?, Any?>?
   if (backgroundImages != null) {
      map = LinkedHashMap()
      for (element in backgroundImages) {
         // Two images of the same size keep only the later model, in the first one's map position.
         map[variantFactory(element)] = modelFactory(element)
      }
   } else {
      map = null
   }
   // A null background list gives an empty map, never null.
   val set = map ?: LinkedHashMap()

   return PageEntryConfigurationModel(VariantImageMap(set as LinkedHashMap<ImageSize, ImageModel>), primaryColor, secondaryColor, textColor, theme)
}
