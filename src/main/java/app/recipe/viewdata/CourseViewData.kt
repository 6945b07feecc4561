/*
 * Holds a single course name for display.
 */
package app.recipe.viewdata

data class CourseViewData(val course: String)
