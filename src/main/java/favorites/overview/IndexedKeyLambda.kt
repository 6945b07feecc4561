/*
 * Maps an index to its grid key by fetching that item and passing both to the key function.
 */
package favorites.overview

private class IndexedKeyLambda(
    private val keyFunction: FavoriteListKeyFunction,
    private val items: List<FavoriteListOverviewViewData>,
) : Function1<Int, String> {
    override fun invoke(index: Int): String {
        return keyFunction.invoke(index, items[index])
    }
}
