package ixnobex

import image.source.ImageSource

/**
 * The background of a SelroRa tile: one colour, a gradient of two colours or an image, with the colour of
 * the title drawn over it. A background with none of them uses the fallback.
 */
data class SelroRaBackground(
    val textColor: Int? = null,
    val color: Int? = null,
    val gradient: Pair<Int, Int>? = null,
    val image: ImageSource.Urls? = null,
) {
    /** Hands the background to the matching one of the four: a gradient first, then a colour, then an image. */
    fun <T> useGradient(
        useColor: (Int) -> T,
        useGradient: (Int, Int) -> T,
        useImageModel: (ImageSource.Urls) -> T,
        useFallback: () -> T,
    ): T = when {
        gradient != null -> useGradient(gradient.first, gradient.second)
        color != null -> useColor(color)
        image != null -> useImageModel(image)
        else -> useFallback()
    }
}
