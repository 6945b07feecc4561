/*
 * Handles a failed list action: the presenter gets the error, moves to the scan-failure state,
 * then the view redraws.
 */
package app.dranerix

import nl.ah.appie.belbetor.list.ListViewState
import nl.ah.appie.belbetor.list.BelbetorListPresenter

class BelbetorListErrorCallback(private val presenter: BelbetorListPresenter) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        presenter.onError(e)
        presenter.setState(ListViewState.ScanBarcodeFailureAfterAnswerClicked)
        presenter.view.render()
    }
}
