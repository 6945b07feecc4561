package productimages

import app.image.ImageModel
import image.source.ImageSource
import image.source.toUrls

/** A product's images as a card shows them: their urls, with the placeholder while they load. */
fun List<ImageModel>.toImageViewData(): ImageSource.Urls = toUrls()
