package views

import nl.ah.appie.component.quantity.PlusMinView

/** The overview's quantity control: its plus and minus change the product's quantity on the current list. */
class OverviewAttachListener(private val view: OverviewView) : PlusMinView.Listener {

    override fun resolveQuantity(): Int? = view.increaseQuantity()

    override fun getDefaultQuantity(): Int? = null

    override fun onExpanded() = Unit

    override fun onCollapsed(animated: Boolean) = Unit

    override fun onZeroQuantity() = Unit

    override fun onRemove() = view.decreaseQuantity()
}
