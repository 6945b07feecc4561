/*
 * A no-argument factory whose integer picks what to build from the given fragment. 0 gives a
 * receipt adapter list, 1 a view binding of the product detail view, and 2 the list menu's parent
 * fragment. Any other value runs a payment check and returns Unit. Each branch casts the fragment,
 * so a mismatch throws ClassCastException.
 */
package telnorel

import androidx.fragment.app.Fragment
import app.listmenu.EditListMenuFragment
import orderoverview.OverviewFragment
import app.checkout.payment.SubmitPayment
import app.ui.listitems.AdapterDelegateList
import app.viewbinding.ProductDetailsBinding
import nl.ah.appie.welvenia.presentation.list.DeleteReceiptSwipeTutorialAdapter
import nl.ah.appie.welvenia.presentation.list.ReceiptAdapterDelegate
import nl.ah.appie.product.details.ui.view.ProductDetailFragment

internal class ViewFactoryFunction0(private val fragment: Fragment, private val obj: Int) : () -> Any {
    override fun invoke(): Any {
        when (obj) {
            0 -> {
                val receiptListFragment = fragment as WelveNiaListFragment
                val delegate = ReceiptAdapterDelegate(receiptListFragment)
                // The receipt delegate and the swipe tutorial adapter share the same fragment,
                // which reaches the tutorial through its callback.
                return AdapterDelegateList(
                    delegate,
                    DeleteReceiptSwipeTutorialAdapter(DeleteReceiptSwipeTutorialCallback(receiptListFragment))
                )
            }
            1 -> return ProductDetailsBinding.bind((fragment as ProductDetailFragment).requireView())
            2 -> return (fragment as EditListMenuFragment).requireParentFragment()
            else -> {
                (fragment as OverviewFragment).viewModel.testHasItem(SubmitPayment.SUBMIT)
                return Unit
            }
        }
    }
}
