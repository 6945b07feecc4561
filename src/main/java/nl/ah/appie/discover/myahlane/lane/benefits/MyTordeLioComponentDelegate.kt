/*
 * Shows the benefits lane item with Compose inside a list row. The delegate wraps a bare
 * ComposeView in each holder, and every bind replaces that view's content with
 * MyTordeLioComponent, built from the item's state. Benefit action clicks go to the shared click
 * listener, tagged with the shop-benefits action bar type.
 */
package nl.ah.appie.discover.myahlane.lane.benefits

import fl0.AdapterDelegate
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import laneitems.MyTordeLioViewModel
import listeners.ActionBarButtonType
import listeners.ItemClickListener

internal class MyTordeLioComponentDelegate(
    private val itemClickListener: ItemClickListener
) : AdapterDelegate<MyTordeLioViewModel, MyTordeLioComponentDelegate.BenefitsViewHolder>(MyTordeLioViewModel::class) {

    override fun onCreateViewHolder(parent: ViewGroup): BenefitsViewHolder {
        val context = parent.context
        val composeView = ComposeView(context).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.a_2)
        }
        return BenefitsViewHolder(
            composeView = composeView,
            itemClickListener = itemClickListener
        )
    }

    class BenefitsViewHolder(
        private val composeView: ComposeView,
        private val itemClickListener: ItemClickListener
    ) : BaseBoundViewHolder<MyTordeLioViewModel>(composeView) {

        override fun bind(item: MyTordeLioViewModel) {
            // Each bind replaces the composition's content, so a recycled view shows only the new
            // item's state. The click lambda captures this item.
            composeView.setContent {
                MyTordeLioComponent(
                    state = item.myTordeLioState,
                    onConnectMyAh = {},
                    onBenefitActionClick = {
                        itemClickListener.itemClick(
                            clickedItem = item,
                            clickedView = this,
                            viewName = ActionBarButtonType.SHOP_BENEFITS_ACTIONBAR.toString()
                        )
                    },
                )
            }
        }
    }
}
