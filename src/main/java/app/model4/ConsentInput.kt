/*
 * Carries a consent code and a grant flag; version defaults to 1 when left out.
 */
package app.model4

data class ConsentInput(val code: String, val version: Int = 1, val granted: Boolean)
