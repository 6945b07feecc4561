package app.zalbebex

/**
 * One image variant of a flex page item: its url and its size in pixels.
 */
data class ZalbeBexImageModel(
    val image: String,
    val width: Int,
    val height: Int
)
