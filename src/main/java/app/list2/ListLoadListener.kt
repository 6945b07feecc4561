/*
 * Callbacks for the outcome of a list load: loaded, failed or cleared.
 */
package app.list2

interface ListLoadListener {
    fun onLoaded()
    fun onFailed()
    fun onCleared()
}
