/*
 * Serving count with its allowed range and step, flagging when the count sits at either end.
 */
package app.recipe.viewdata

data class ServingSizeViewData(
    val currentServings: Int,
    val range: IntRange,
    val step: Int,
    val type: String,
) {
    /**
     * For example, range 1..10 with 10 servings gives isAtMax true and isAtMin false.
     */
    val isAtMax = currentServings >= range.last
    val isAtMin = currentServings <= range.first
}
