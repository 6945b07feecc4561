/*
 * Describes a recipe video's text, duration, images, publication, slug, streams and view count;
 * none of these fields can be null.
 */
package app.model

data class RecipeVideoModel(
    val id: Int,
    val category: String,
    val description: String,
    val descriptionHtml: String,
    val duration: String,
    val images: RecipeVideoImages,
    val publication: String,
    val slug: String,
    val streams: RecipeVideoStreams,
    val title: String,
    val views: Int,
)
