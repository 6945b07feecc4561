package views

import android.content.Context
import android.graphics.Paint
import android.graphics.Typeface
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import app.checkout7.Product2
import app.navigation8.IntentFactory as ActivityIntentFactory
import items.OverviewItem
import nl.ah.appie.component.quantity.PlusMinView
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

/**
 * The product page's overview row: the product's title, unit size and unit price, its price (the price before bonus
 * struck through beside a bonus price), its bonus box (mechanism and period; a tap opens the bonus offer), and its
 * quantity on the current list with a plus/minus control.
 */
class OverviewView(context: Context) : LinearLayout(context) {

    lateinit var activityIntentFactory: ActivityIntentFactory

    lateinit var params: Params

    val binding = Binding(context, this)

    private var item: OverviewItem? = null

    /** The page's settings and handlers for the overview, the same for every bind. */
    class Params(
        /** The product's quantity on the current list. */
        val quantityOf: (Product2) -> Int,
        /** Changes the product's quantity on the current list by the given amount (+1, -1). */
        val onQuantityChange: (Product2, Int) -> Unit,
        /** Whether the product can't be ordered now (order mode, not orderable): its quantity control is off. */
        val isBlocked: (Product2) -> Boolean,
        /** Opens the product's bonus offer. */
        val onBonusSelected: (Product2) -> Unit,
        /** The smart walking route section (no route in this version of the app: off). */
        val showSmartWalkingRoute: Boolean = false,
    )

    class Binding(context: Context, parent: LinearLayout) {
        val overview = Overview(context)
        val bnsOverview = BonusOverview(context)
        val smartWalkingRouteDivider = Divider(context)
        val smartWalkingRouteViewStub = FrameLayout(context).apply { isVisible = false }

        init {
            parent.addView(overview.root)
            parent.addView(bnsOverview.layoutOverview)
            parent.addView(smartWalkingRouteDivider.root)
            parent.addView(smartWalkingRouteViewStub)
        }
    }

    class Overview(context: Context) {
        val title = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val unitText = TextView(context)
        val priceText = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val priceBeforeBonusText = TextView(context).apply { paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG }
        val attachTarget = PlusMinView(context, null)
        val tapArea = FrameLayout(context).apply { addView(attachTarget) }
        val extraLinkText = TextView(context).apply { isVisible = false }
        val root = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(title)
            addView(unitText)
            addView(LinearLayout(context).apply {
                addView(priceBeforeBonusText)
                addView(priceText)
                addView(tapArea)
            })
            addView(extraLinkText)
        }
    }

    class BonusOverview(context: Context) {
        val mechanismText = TextView(context).apply { setTypeface(typeface, Typeface.BOLD) }
        val periodText = TextView(context)
        val layoutOverview = LinearLayout(context).apply {
            orientation = VERTICAL
            addView(mechanismText)
            addView(periodText)
        }
    }

    class Divider(context: Context) {
        val root = View(context).apply { isVisible = false }
    }

    fun bind(item: OverviewItem) {
        this.item = item
        val product = item.product
        with(binding.overview) {
            title.text = product.title
            unitText.text = listOfNotNull(product.salesUnitSize, item.unitPriceDescription).filter { it.isNotBlank() }.joinToString(" · ")
            unitText.isVisible = unitText.text.isNotEmpty()
            // The offer price, else the shelf price (a product not in bonus has no offer price).
            val price = product.currentPrice ?: product.priceBeforeBonus
            priceText.text = price?.let(::formatPrice)
            priceText.isVisible = price != null
            // The price before bonus only beside a lower bonus price.
            val before = product.priceBeforeBonus?.takeIf { product.isBonus && product.currentPrice != null && it > product.currentPrice }
            priceBeforeBonusText.text = before?.let(::formatPrice)
            priceBeforeBonusText.isVisible = before != null
            attachTarget.applyTheme(if (product.isBonus) PlusMinView.Theme.BONUS else PlusMinView.Theme.DEFAULT)
            attachTarget.quantity = params.quantityOf(product)
            attachTarget.updateContentDescriptions(product.title, attachTarget.quantity)
            attachTarget.isEnabled = product.isAvailable && product.availableOnline && !params.isBlocked(product)
            if (item.extraLinkUrl == null) extraLinkText.isVisible = false
        }
        with(binding.bnsOverview) {
            layoutOverview.tag = product
            mechanismText.text = product.bonusMechanism
            periodText.text = listOfNotNull(item.bonusSegmentDescription, product.bonusPeriodDescription).joinToString("\n")
            layoutOverview.isVisible = product.isBonus && !product.bonusMechanism.isNullOrBlank()
        }
    }

    /** The plus: one more on the list, up to the product's maximum; null (nothing shown) at the maximum. */
    fun increaseQuantity(): Int? {
        val product = item?.product ?: return null
        val quantity = binding.overview.attachTarget.quantity + 1
        if (product.maxQuantity > 0 && quantity > product.maxQuantity) return null
        params.onQuantityChange(product, 1)
        binding.overview.attachTarget.quantity = quantity
        return quantity
    }

    /** The minus: one less on the list, not below none. */
    fun decreaseQuantity() {
        val product = item?.product ?: return
        val target = binding.overview.attachTarget
        if (target.quantity <= 0) return
        params.onQuantityChange(product, -1)
        target.quantity = target.quantity - 1
    }

    fun openExtraLink() {
        val url = item?.extraLinkUrl ?: return
        context.startActivity(activityIntentFactory.createWebViewIntent(url))
    }

    private fun formatPrice(price: BigDecimal): String = NumberFormat.getCurrencyInstance(Locale("nl", "NL")).format(price)
}
