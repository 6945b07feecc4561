package app.zalbebex

/**
 * Configuration model to define header on a brand page
 *
 *  @property backgroundImageUrls List of [ZalbeBexImageModel] for image(s) to be used as background for the header
 */
data class BrandHeader(
    val backgroundImageUrls: List<ZalbeBexImageModel>,
) : ZalbeBexItem
