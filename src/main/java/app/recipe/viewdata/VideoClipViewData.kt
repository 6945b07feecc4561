/*
 * Video clip details, all optional, with the duration kept as text in milliseconds.
 */
package app.recipe.viewdata

data class VideoClipViewData(
    val id: Long? = null,
    val title: String? = null,
    val durationInMilliSeconds: String? = null,
    val url: String? = null,
    val provider: String? = null
)
