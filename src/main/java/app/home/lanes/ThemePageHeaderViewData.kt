package app.home.lanes

import image.source.ImageSource

/**
 * View data representing a theme page header.
 */
public data class ThemePageHeaderViewData(
    public val id: Long,
    public val title: String,
    public val images: ImageSource.Urls,
)
