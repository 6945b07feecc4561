/*
 * Pairs a title string with a message string, with data class equality and copy.
 */
package enroll

data class EnrollNotAvailableModel(val title: String, val message: String)
