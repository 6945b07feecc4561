/*
 * Each metadata entry is either a course or a rating.
 */
package app.recipe.viewdata

sealed class MetadataViewData {
    data class CourseMetadataViewData(val course: CourseViewData) : MetadataViewData()
    /**
     * Uses the fully qualified name, because the bare name would refer to this nested variant.
     */
    data class RatingMetadataViewData(val rating: app.recipe.viewdata.RatingMetadataViewData) : MetadataViewData()
}
