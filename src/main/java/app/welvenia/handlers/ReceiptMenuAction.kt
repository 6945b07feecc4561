/*
 * Handles a receipt menu choice: index 0 shares through the parent detail fragment, any other
 * index deletes, and the sheet always closes afterwards.
 */
package app.welvenia.handlers

import nl.ah.appie.welvenia.presentation.detail.WelveNiaDetailFragment

class ReceiptMenuAction(val owner: Any, val caseIndex: Int) : Function1<Any, Unit> {
    override fun invoke(arg: Any) {
        val fragment = owner as ReceiptDetailFragment
        when (caseIndex) {
            0 -> (fragment.requireParentFragment() as WelveNiaDetailFragment).shareReceipt()
            else -> fragment.viewModel.value.deleteReceipt()
        }
        fragment.dismiss()
    }
}
