/*
 * Receives the presenter link and each ViewData the presenter builds.
 */
package fenvenia

interface BelbeTorItemView {

    fun setPresenter(presenter: BelbeTorItemPresenter?)

    fun showItem(viewData: ViewData)
}
