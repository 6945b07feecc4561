/*
 * Holds one recipe tip, whose type and value may each be null.
 */
package app.model

data class RecipeTipModel(val type: String?, val value: String?)
