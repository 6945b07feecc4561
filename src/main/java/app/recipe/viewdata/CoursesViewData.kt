/*
 * Wraps an ordered list of course entries for display.
 */
package app.recipe.viewdata

data class CoursesViewData(val items: List<CourseViewData>)
