package app.helpers

import Fh.e_2

@e_2
class LazyResult(
    val block: suspend (List<Any>) -> DataResult,
) {
    /**
     * Stays null until loading ends; read loadState rather than assuming a value is there.
     */
    var value: DataResult? = null
    var loadState: LoadState = LoadState.LOADING
}
