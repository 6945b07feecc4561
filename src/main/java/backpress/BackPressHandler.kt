/*
 * Contract for handling a back press, answering with a Boolean.
 */
package backpress

interface BackPressHandler {

    fun onBackPressed(): Boolean
}
