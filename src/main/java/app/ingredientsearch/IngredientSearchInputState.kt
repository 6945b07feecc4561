/*
 * Immutable snapshot of the ingredient search inputs and which entry points are enabled.
 */
package app.ingredientsearch

public data class IngredientSearchInputState(
    public val secondIngredientEnabled: Boolean,
    public val thirdIngredientEnabled: Boolean,
    public val textInputs: List<String>,
    public val isScanAndCookEntryEnabled: Boolean
) {
    /**
     * Computed once at construction: true if any input has a character, so ["", " "] gives true
     * and an empty list false.
     */
    public val hasTextInput: Boolean = textInputs.any { it.length > 0 }
}
