/*
 * Recipe preference item combining a type, a label, an image URL and a link.
 */
package app.home.lanes

import image.source.ImageSource

public data class RecipePreferenceItemViewData(
    public val type: String,
    public val label: String,
    public val image: ImageSource.Url,
    public val url: String,
)
