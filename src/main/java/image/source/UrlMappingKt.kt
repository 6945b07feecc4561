/*
 * Maps ImageModel values to image sources; the list form always turns the placeholder on.
 */
package image.source

import app.image.ImageModel

public fun ImageModel.toUrl(usePlaceholderImage: Boolean): ImageSource.Url = ImageSource.Url(url, width, height, usePlaceholderImage)

public fun List<ImageModel>.toUrls(): ImageSource.Urls = ImageSource.Urls(images = map { it.toUrl(true) }, usePlaceholderImage = true)
