/*
 * Callbacks for when something is shown, hidden or toggled between the two.
 */
package app.player.ui

interface VisibilityListener {
    fun onShow()
    fun onHide()
    fun onToggle()
}
