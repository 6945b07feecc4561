package app.zalbebex

/**
 * Media for an image, with its variants' urls and sizes.
 */
data class ZalbeBexMediaImage(
    val urls: List<ZalbeBexImageModel>,
) : ZalbeBexMedia
