/*
 * Page load events that a web view client reports to its screen.
 */
package webclient

interface WebClientCallback {

    fun onPageStarted()

    fun onPageFinished()

    fun onPageError()

    fun onPageErrorNeedingReload()
}
