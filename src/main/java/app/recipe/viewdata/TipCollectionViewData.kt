/*
 * Holds tips together with a regex that matches runs of one or more whitespace characters.
 */
package app.recipe.viewdata

data class TipCollectionViewData(val tips: List<TipViewData>) {
    val whitespaceRegex = Regex("\\s+")

}
