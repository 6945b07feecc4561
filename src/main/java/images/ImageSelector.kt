/*
 * Wraps a url with a width and height, or gives null when there is no url.
 */
package images

object ImageSelector {

    class Image(val url: String, val width: Int, val height: Int)

    fun select(url: String?, width: Int, height: Int): Image? = url?.let { Image(it, width, height) }
}
