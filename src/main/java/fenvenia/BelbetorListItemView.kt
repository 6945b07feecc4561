/*
 * Builds a product list row: it inflates its layout into itself, gathers the child views into a
 * binding, and paints one ViewData onto them. Kotlin runs property initializers and init blocks in
 * declaration order, so the binding already exists when the init block sets min height, background
 * and layout transition. showItem sets the text and visibility of the children from the data. It
 * also combines the bonus, personal-bonus, 35 percent and waste-discount flags to decide which
 * labels appear, which are activated and how the personal-bonus badge is styled.
 */
package fenvenia

import com.eldevex.albertheijn.R

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import app.binding2.BelbetorListItemBinding
import app.chip.utils.ChipUtils
import androidx.core.content.ContextCompat
import formatting.PriceFormatter
import app.text.utils.withSpans
import java.math.BigDecimal

class BelbetorListItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), BelbeTorItemView{
    /**
     * Inflating with this as root attaches the layout's children directly to this view, so
     * bindViews can find them on the same view; a missing child makes construction fail.
     */
    val binding: BelbetorListItemBinding = run {
        LayoutInflater.from(context).inflate(2131558821, this)
        bindViews()
    }

    init {
        minHeight = resources.getDimensionPixelSize(2131165663)
        setBackgroundResource(2131231285)

        // don't animate views that disappear
        val lt = LayoutTransition().apply { disableTransitionType(LayoutTransition.DISAPPEARING) }

        // With this transition, children that appear, and siblings moved by appearing or removed
        // children, are animated as showItem toggles visibility.
        layoutTransition = lt
    }


    /**
     * Does nothing: the view keeps no presenter, and binding goes through BelbetorListItemHolder,
     * which hands this view to the presenter's bindItem.
     */
    override fun setPresenter(presenter: BelbeTorItemPresenter?) {}


    /**
     * Each call sets the visibility of every child it touches, so a recycled row does not keep
     * labels from an earlier item; some texts are written only when their value is present and
     * keep stale text while hidden.
     */
    override fun showItem(viewData: ViewData) {
        with(binding) {
            itemCheckmark.isVisible = viewData.isCheckmark

            // Always reserve space for quantity
            quantityText.isInvisible = viewData.quantity == null
            quantityText.text = viewData.quantity?.toString()

            productTitle.text = viewData.productTitle(context.resources)

            priceText.isVisible = viewData.price != null
            viewData.price?.let {
                priceText.text = PriceFormatter.format(it)
                priceText.text = PriceFormatter.format(it)
                // The spoken description is resolved separately from the displayed price, through
                // PriceFormatter.toUiText and these resources.
                priceText.contentDescription = PriceFormatter.toUiText(it).resolve(resources)
            }

            // Shown for either field, but deposit wins: with both set, only the deposit text is
            // written.
            depositText.isVisible = viewData.deposit != null || viewData.productInfo != null
            viewData.deposit?.let {
                val formattedAmount = PriceFormatter.format(it)
                // The formatted amount is put into the string resource, then passed to withSpans
                // together with a chip text span for this context.
                val detail = context.getString(2131954419, formattedAmount)
                depositText.text =
                    detail.withSpans(formattedAmount, ChipUtils.createTextSpan(context))
            } ?: viewData.productInfo?.let {
                // Reached only when deposit is null.
                depositText.text = it.lowercase()
            }

            productInfo.isVisible = viewData.unitInfo != null
            // Text is written only for KG or PC; with null the view was just hidden and keeps its
            // old text.
            when (val unit = viewData.unitInfo) {
                is UnitQuantity.KG -> {
                    productInfo.text = context.getString(2131954422, unit.quantity)
                }
                is UnitQuantity.PC -> {
                    // The count passed selects the plural form: exactly one piece picks the
                    // singular form, anything else picks the plural. compareTo ignores scale,
                    // so 1.0 is treated as one.
                    val pluralResource = if (unit.quantity.compareTo(BigDecimal.ONE) == 0) 1 else 999
                    // The format argument is unit.quantity, the same value that picks the plural
                    // form.
                    productInfo.text = resources.getQuantityString(2131820613, pluralResource, unit.quantity)
                }
                null -> {}
            }

            val validWasteDiscount = viewData.wasteDiscountPercentage
            val has35PercentDiscount = viewData.is35PercentDiscount
            val bonusText = viewData.bonusLabel
            // True only when there is no bonus label, no 35 percent discount and no waste
            // discount; any one of them set makes it false.
            val hasNoOtherDiscount = bonusText == null && !has35PercentDiscount && validWasteDiscount == null

            labelBraleVik.apply {
                // The personal-bonus badge gets one background and text color when it stands alone
                // and another when other discounts are present.
                setBackgroundResource(if (hasNoOtherDiscount) 2131231213 else 2131231212)
                setTextColor(ContextCompat.getColor(context, if (hasNoOtherDiscount) 2131100630 else 2131100629))
            }
            missingBonus.isVisible = viewData.isMissingBonus

            val hasBraleVik = viewData.isBraleVik
            // With isBonusProduct and isBraleVik true and bonusLabel null or empty, this is false
            // and only the personal badge remains; once bonusLabel is set, both labels show.
            val showBonus = viewData.isBonusProduct && (!hasBraleVik || !bonusText.isNullOrEmpty())
            labelBonus.apply {
                isVisible = showBonus
                isEnabled = !viewData.isMissingBonus
                // For a non-bonus product the text is left unchanged, but showBonus is then false,
                // so the label is hidden.
                if (viewData.isBonusProduct) {
                    // without a bonus description the generic bonus text is shown
                    text = if (bonusText.isNullOrEmpty()) context.getString(2131952626) else bonusText
                }
            }
            labelBraleVik.isVisible = hasBraleVik // always show personal bonus badge when its applicable
            labelBraleVik.isEnabled = !viewData.isMissingBonus

            label35PercentDiscount.isVisible = has35PercentDiscount

            labelAktieDiscount.isVisible = viewData.isAktie

            labelBonus.isActivated = !hasBraleVik // activated when there is no personal bonus
            // A personal bonus with no bonus text deactivates the 35 percent and waste labels; for
            // example, isBraleVik true and bonusLabel empty gives showPersonalDiscount false.
            val onlyBraleVik = hasBraleVik && bonusText.isNullOrEmpty()
            val showPersonalDiscount = !onlyBraleVik
            label35PercentDiscount.isActivated = showPersonalDiscount
            labelWastePercentDiscount.apply {
                isActivated = showPersonalDiscount
                isVisible = validWasteDiscount != null
                if (validWasteDiscount != null) {
                    // The percentage goes through toInt before formatting, so the label shows a
                    // whole number.
                    text = context.getString(2131952628, validWasteDiscount.toInt())
                }
            }

            val anyLabelsVisible = showBonus || hasBraleVik || has35PercentDiscount || validWasteDiscount != null
            labels.isVisible = anyLabelsVisible
            pricefav.isVisible = viewData.isPriceFavorite
        }
    }


    /**
     * Every required child is looked up by id, and a missing one throws NullPointerException with
     * its resource name; the arguments must keep the order of BelbetorListItemBinding's
     * parameters.
     */
    private fun bindViews(): BelbetorListItemBinding {
        val root = this
        // the barrier is required in the layout but not kept in the binding
        root.findViewById<Barrier?>(R.id.bottom_barrier_image)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
                R.id.bottom_barrier_image
            )
            )
        val depositText = root.findViewById<TextView?>(R.id.deposit_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
                R.id.deposit_text
            )
            )
        val itemCheckmark = root.findViewById<ImageView?>(R.id.item_checkmark)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.item_checkmark)
            )
        val label35PercentDiscount = root.findViewById<TextView?>(R.id.label_35_percent_discount)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label_35_percent_discount)
            )
        val labelAktieDiscount = root.findViewById<TextView?>(R.id.label_aktie_discount)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(
                R.id.label_aktie_discount
            )
            )
        val labelBonus = root.findViewById<TextView?>(R.id.label_bonus)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label_bonus)
            )
        val labelBraleVik = root.findViewById<TextView?>(R.id.label_personal_bonus)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.label_personal_bonus)
            )
        val labelWastePercentDiscount = root.findViewById<TextView?>(R.id.label_waste_percent_discount)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.label_waste_percent_discount)
            )
        val labels = root.findViewById<LinearLayout?>(R.id.labels)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.labels)
            )
        val missingBonus = root.findViewById<TextView?>(R.id.missing_bonus)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.missing_bonus)
            )
        val priceText = root.findViewById<TextView?>(R.id.price_text)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.price_text)
            )
        val pricefav = root.findViewById<FrameLayout?>(R.id.pricefav)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.pricefav)
            )
        val productInfo = root.findViewById<TextView?>(R.id.product_info)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.product_info)
            )
        val productTitle = root.findViewById<TextView?>(R.id.product_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + root.getResources().getResourceName(R.id.product_title)
            )
        val quantityText = root.findViewById<TextView?>(R.id.quantity_text)
            ?: throw NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.quantity_text)
            )
        return BelbetorListItemBinding(
            root, depositText, itemCheckmark, label35PercentDiscount, labelAktieDiscount,
            labelBonus, labelBraleVik, labelWastePercentDiscount, labels, missingBonus,
            priceText, pricefav, productInfo, productTitle, quantityText
        )
    }


}
