package app.links

/** Opens a link in the device's browser. */
interface BrowserLauncher {
    fun onClickBrowser(url: String)
}
