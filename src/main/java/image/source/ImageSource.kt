/*
 * Models where an image comes from: a sized URL, a drawable resource, or a list of URLs.
 * Urls.pickUrl filters that list by aspect ratio and then by size, and hands the rest to
 * ClosestToSize.
 */
package image.source

import com.eldevex.albertheijn.R

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

public sealed class ImageSource {

	@Parcelize
	public data class Url(
		val url: String? = "",
		val width: Int = 0,
		val height: Int = 0,
		val usePlaceholderImage: Boolean = true
	) : ImageSource(), Parcelable

	@Parcelize
	public data class Resource(val resId: Int = R.drawable.default_image) : ImageSource(), Parcelable

	@Suppress("unused")
	@Parcelize
	public data class Urls(val images: List<Url>, val usePlaceholderImage: Boolean) : ImageSource(), Parcelable {

		public fun pickUrl(width: Int, height: Int): Url {
			//if width and height are the same or no image has a fitting aspect ratio, all images with a url and size are candidates
			val imagesClone = images.filter { !it.url.isNullOrEmpty() && it.width != 0 && it.height != 0 }
			// Keeps images at least as tall, relative to their width, as the request; for a
			// 200x100 request the height must be at least half the width.
			var goodRatioList = imagesClone.filter { it.height >= (height.toDouble() / width * it.width) }
			if (width == height || goodRatioList.isEmpty()) {
				goodRatioList = imagesClone
			}
			// Keeps images whose sides are each at least two thirds of the requested size; for a
			// 300x300 request both sides must be 200 or more.
			val maxSizeList = goodRatioList.filter { it.width * 1.5 >= width && it.height * 1.5 >= height }
			val finalList = if (maxSizeList.isEmpty()) goodRatioList else maxSizeList

			val closestToSize = ClosestToSize(width, height)
			var finalImage = closestToSize(finalList)
			when {
				finalImage == null -> finalImage = closestToSize(imagesClone)
				// An image more than five times narrower or shorter than requested is swapped for
				// the closest of all valid images.
				width / finalImage.width.toFloat() > 5f -> finalImage = closestToSize(imagesClone)
				height / finalImage.height.toFloat() > 5f -> finalImage = closestToSize(imagesClone)
			}

			// The result carries the requested size, not the picked image's, and a null url when
			// no image had a url and a size.
			return Url(finalImage?.url, width, height)
		}

		public fun largestUrl(): Url? {
			return images.filter { !it.url.isNullOrEmpty() }.maxByOrNull { it.width * it.height }?.run {
				Url(this.url)
			}
		}
	}
}
