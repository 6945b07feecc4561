/*
 * Picks the image URL whose width and height differ least from a target size, measured as the sum
 * of the absolute differences per side, and returns null for an empty collection.
 */
package image.source

internal class ClosestToSize(val targetWidth: Int, val targetHeight: Int) : (Collection<ImageSource.Url>) -> ImageSource.Url? {
	override fun invoke(imageCollection: Collection<ImageSource.Url>): ImageSource.Url? {
		val iterator = imageCollection.iterator()
		if (!iterator.hasNext()) {
			return null
		}

		var closest = iterator.next()
		if (iterator.hasNext()) {
			var closestDistance = Math.abs(closest.width - targetWidth) + Math.abs(closest.height - targetHeight)

			do {
				val other = iterator.next()
				val distance = Math.abs(other.width - targetWidth) + Math.abs(other.height - targetHeight)

				// The strict comparison keeps the earlier image on a tie, e.g. for a 100x100
				// target both 90x120 and 110x80 score 30, so the first one stays.
				if (closestDistance > distance) {
					closest = other
					closestDistance = distance
				}
			} while (iterator.hasNext())
		}

		return closest
	}
}
