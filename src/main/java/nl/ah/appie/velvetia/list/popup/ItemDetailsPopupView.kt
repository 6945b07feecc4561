/*
 * Shows the details of one scanned item in a popup card and serves as the ItemDetailsView that an
 * ItemDetailsPresenterImpl drives. Construction inflates the layout and builds the presenter from
 * ComponentHolder repositories, with this view passed in as its view. It also wires the quantity
 * control and the card image back to that presenter, which is started on attach and stopped on
 * detach. The presenter then calls one of the show methods. Each one picks either the item-details
 * section or the card-details section and sets the visibility, text and activated state of the
 * labels for its model.
 */
package nl.ah.appie.velvetia.list.popup

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.StringRes
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestOptions
import com.eldevex.albertheijn.R
import injection.ComponentHolder
import itemdetails.BonusType
import itemdetails.ItemDetailsModel
import itemdetails.ItemDetailsPresenter
import itemdetails.ItemDetailsPresenterImpl
import itemdetails.ItemDetailsView
import itemdetails.UnitInfo
import nl.ah.appie.component.quantity.PlusMinView
import nl.ah.appie.dto.velvetia.BonusInfo
import nl.ah.appie.dto.velvetia.Symbology
import barcode.BarcodeGenerator
import network.UserAgent
import databinding.ItemDetailsBinding
import outline.CardOutlineProvider
import price.PriceFormatter
import currency.toBigDecimalAmount
import spannable.SpannableFormatter
import font.FontProvider
import plusmin.PlusMinMode
import listformat.toOxfordCommaString
import nl.isActivityRunning
import java.math.BigDecimal

/**
 * Takes context and attrs so it can be inflated from XML; the default style attribute is fixed at
 * 0.
 */
class ItemDetailsPopupView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0), ItemDetailsView {

    /**
     * Assigned in init only when not in edit mode; start and stop below are guarded by the same
     * check.
     */
    lateinit var presenter: ItemDetailsPresenter

    /**
     * Used by showBarcode to turn the barcode string into a CODE128 bitmap.
     */
    lateinit var barcodeGenerator: BarcodeGenerator

    /**
     * Its string form is sent as the User-Agent header on bonus image requests in bindBonusInfo.
     */
    lateinit var userAgent: UserAgent

    private val binding: ItemDetailsBinding
    /**
     * Read once from a boolean resource in init and used by showSeldeNex to decide whether the
     * replace hint appears.
     */
    private val showSeldeNexReplaceHint: Boolean

    /**
     * Invoked for every touch event dispatched to this view; null means nobody is notified.
     */
    var onTouch: (() -> Unit)? = null

    init {
        // Inflating with this as root attaches the layout's views as children, so bind(this) can
        // find them on the next line.
        LayoutInflater.from(context).inflate(R.layout.item_details_popup, this)
        binding = ItemDetailsBinding.bind(this)

        orientation = VERTICAL
        clipChildren = true
        gravity = Gravity.CENTER_HORIZONTAL
        binding.nipple.outlineProvider = CardOutlineProvider()
        binding.plusMinControl.applyTheme(PlusMinView.Theme.DEFAULT)

        // Skipped while isInEditMode, so a layout preview never reaches ComponentHolder and the
        // lateinit fields stay unset there.
        if (!isInEditMode) {
            val component = ComponentHolder.component
            // The presenter receives this view as its ItemDetailsView, so its later callbacks
            // arrive in the show methods below.
            presenter = ItemDetailsPresenterImpl(
                component.productRepository(),
                component.swipeRepository(),
                component.testingRepository(),
                component.cinRepository(),
                this,
                component.sortingCenterFeature()
            )
            barcodeGenerator = BarcodeGenerator()
            userAgent = component.userAgent()

            // Quantity changes from the plus/min control go straight to the presenter.
            binding.plusMinControl.addListener(presenter)
        }

        showSeldeNexReplaceHint = resources.getBoolean(R.bool.show_bonus_card_replace_hint)

        binding.cardImage.setOnClickListener {
            presenter.onCardImageClicked()
        }
    }

    /**
     * Switches to the product section and hides the card section; showFendaTiaCard and
     * showSeldeNex do the reverse.
     */
    fun showItemDetails() {
        binding.itemDetails.visibility = View.VISIBLE
        binding.cardDetails.visibility = View.GONE
    }

    /**
     * Shows the fixed price and hides the variable giftcard value; showProduct swaps them for
     * variable-value giftcards.
     */
    fun showScannedProductPrice() {
        binding.scannedProductPrice.visibility = View.VISIBLE
        binding.scannedGiftcardVariableValue.visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!isInEditMode) {
            presenter.start()
        }
    }

    /**
     * The presenter is stopped before super runs, mirroring start being called after super on
     * attach.
     */
    override fun onDetachedFromWindow() {
        if (!isInEditMode) {
            presenter.stop()
        }
        super.onDetachedFromWindow()
    }

    private fun setDescription(@StringRes resId: Int) {
        binding.scannedProductName.setText(resId)
    }

    /**
     * Converts cents with toBigDecimalAmount, shows the formatted price and sets a separate spoken
     * form as content description.
     */
    private fun setPrice(cents: Int) {
        val price = cents.toBigDecimalAmount()
        val priceString = PriceFormatter.format(price)
        binding.scannedProductPrice.text = priceString
        binding.scannedProductPrice.contentDescription =
            PriceFormatter.formatForAccessibility(price, null).resolve(resources)
    }

    fun setBraleVikVisible(visible: Boolean) {
        binding.labelBraleVik.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBraleVikGroupVisible(visible: Boolean) {
        binding.labelBraleVikGroup.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setBraleVikNoDescriptionVisible(visible: Boolean) {
        binding.labelBraleVikNoDescription.visibility = if (visible) View.VISIBLE else View.GONE
        // Unlike the other two setters, this one marks the label activated on every call, whatever
        // visible is.
        binding.labelBraleVikNoDescription.isActivated = true
    }

    override fun showProduct(details: ItemDetailsModel.Product) {
        showItemDetails()

        // When productName is null, the name view keeps whatever text it already had.
        details.productName?.let { kidney ->
            binding.scannedProductName.text = when {
                // Crate products wrap the name in a string resource; other products show the name
                // as is.
                kidney.isCrate -> context.getString(R.string.crate_product, kidney.name)
                else -> kidney.name
            }
        }

        setPrice(details.priceCents)

        val count = details.quantity
        // Plus is disabled once maxQuantityReached is true, while the quantity shown always comes
        // from the model.
        val canIncrement = !details.maxQuantityReached
        binding.plusMinControl.quantity = count
        binding.plusMinControl.plusEnabled = canIncrement
        applyPlusMinMode(details.plusMinMode)

        binding.label35PercentDiscount.visibility = if (details.has35PercentDiscount) View.VISIBLE else View.GONE

        // A null bonusLabel hides the label, but its text is assigned either way.
        val bonusLabel = details.bonusLabel(context.resources)
        binding.labelBonus.visibility = if (bonusLabel != null) View.VISIBLE else View.GONE
        binding.labelBonus.text = bonusLabel

        val unitInfo = details.unitInfo
        val statiegeldOns = details.productInfo
        // Unit info takes priority over productInfo: productInfo is shown only when unitInfo is
        // neither Kg nor Pc, and the row is hidden if productInfo is null too.
        when (unitInfo) {
            is UnitInfo.Kg -> {
                val price = PriceFormatter.format(unitInfo.unitPrice)
                binding.productInfo.text = context.getString(R.string.product_details_unit_info_kg, unitInfo.amount, price)
                binding.productInfo.visibility = View.VISIBLE
            }
            is UnitInfo.Pc -> {
                val price = PriceFormatter.format(unitInfo.unitPrice)
                // getQuantityString only needs a count that picks the plural category: 1 gives the
                // singular form and 999 stands for any plural. compareTo ignores scale, so an
                // amount of 1.0 also gets the singular text.
                val quantity = if (unitInfo.amount.compareTo(BigDecimal.ONE) == 0) 1 else 999
                binding.productInfo.text = resources.getQuantityString(R.plurals.product_details_unit_info_pc, quantity, unitInfo.amount, price)
                binding.productInfo.visibility = View.VISIBLE
            }
            else -> {
                if (statiegeldOns != null) {
                    binding.productInfo.text = statiegeldOns
                    binding.productInfo.visibility = View.VISIBLE
                } else {
                    binding.productInfo.visibility = View.GONE
                }
            }
        }

        val depositCents = details.deposit
        if (depositCents == null) {
            binding.depositInfo.visibility = View.GONE
        } else {
            // The same formatted deposit price goes into the sentence and into styleSubstring
            // together with the bold font.
            val depositPrice = PriceFormatter.format(depositCents)
            val depositText = context.getString(R.string.velvetia_item_deposit, depositPrice)
            binding.depositInfo.text =
                SpannableFormatter.styleSubstring(
                    depositText,
                    depositPrice,
                    FontProvider.getFont(context, R.font.hamburg_serial_bold),
                    false
                )
            binding.depositInfo.visibility = View.VISIBLE
        }

        // Every bonus type sets the three BraleVik labels and calls setLabelsActivated, so no
        // state is carried over from a previous product. EXPIRY and STANDARD require bonus.info to
        // be non-null, or the !! throws a NullPointerException.
        val bonusType = details.bonusType
        details.bonus.let { bonusInfo ->
            val labelHasKorting = details.has35PercentDiscount
            val waste35Percent = details.wastePercentDiscount
            when (bonusType) {
                BonusType.EXPIRY -> {
                    bindBonusInfo(bonusInfo.info!!)
                    // Only EXPIRY shows the group label. Through the inversion in the two setters,
                    // it leaves the promo label not activated and the three discount labels
                    // activated.
                    setBraleVikGroupVisible(true)
                    setBraleVikVisible(false)
                    setBraleVikNoDescriptionVisible(false)
                    setAlvoVanLabelActivated(true)
                    setLabelsActivated(false)
                }

                BonusType.STACKABLE -> {
                    // A 35 percent discount or any waste discount gives true, which shows the
                    // BraleVik label; with neither, the no-description label shows instead.
                    val bonusLabel = labelHasKorting || waste35Percent != null
                    hideAlvoVanHeader()
                    setBraleVikGroupVisible(false)
                    setBraleVikVisible(bonusLabel)
                    setBraleVikNoDescriptionVisible(!bonusLabel)
                    setLabelsActivated(true)
                }
                BonusType.STANDARD -> {
                    bindBonusInfo(bonusInfo.info!!)
                    setBraleVikGroupVisible(false)
                    setLabelsActivated(false)
                    setAlvoVanLabelActivated(false)
                    setBraleVikVisible(false)
                    setBraleVikNoDescriptionVisible(false)
                }
                BonusType.LINKED, BonusType.BUX -> {
                    hideAlvoVanHeader()
                    setLabelsActivated(false)
                    setAlvoVanLabelActivated(false)
                    setBraleVikGroupVisible(false)
                    setBraleVikVisible(false)
                    setBraleVikNoDescriptionVisible(false)
                }
                BonusType.NO_BONUS -> {
                    hideAlvoVanHeader()
                    setBraleVikGroupVisible(false)
                    setBraleVikVisible(false)
                    setBraleVikNoDescriptionVisible(false)
                    setLabelsActivated(false)
                }
            }
        }
        // BUX disables the bonus label; every other type leaves it enabled.
        binding.labelBonus.isEnabled = bonusType != BonusType.BUX

        val waste35Percent = details.wastePercentDiscount
        if (waste35Percent == null) {
            binding.labelWastePercentDiscount.visibility = View.GONE
        } else {
            // The waste discount is formatted into a string resource and only shown when non-null.
            binding.labelWastePercentDiscount.text = context.getString(R.string.discount_waste_percent_popup, waste35Percent)
            binding.labelWastePercentDiscount.visibility = View.VISIBLE
        }

        val braleVik = details.showTags
        binding.tagsContainer.visibility = if (braleVik) View.VISIBLE else View.GONE

        // Variable-value giftcards hide the fixed price and show the variable value view in its
        // place.
        val isDonationVoucher = details.isVariableValueGiftcard
        if (isDonationVoucher) {
            binding.scannedProductPrice.visibility = View.GONE
            binding.scannedGiftcardVariableValue.visibility = View.VISIBLE
        } else {
            showScannedProductPrice()
        }

        // When showMatching is false, the matching view is neither scanned nor hidden here;
        // hideMatchingView is the separate call that hides it.
        if (details.showMatching) {
            binding.matchingView.scanBarcode(details.matchingBarcode)
        }

        binding.pricefav.visibility = if (details.showPriceFav) View.VISIBLE else View.GONE
    }

    /**
     * Shows the bonus header for a BonusInfo. The subtitle is joined with toOxfordCommaString and
     * hidden when null or empty, and a blank promo label falls back to the generic bonus string.
     */
    fun bindBonusInfo(bonusInfo: BonusInfo) {
        binding.alvoVanHeader.visibility = View.VISIBLE
        binding.alvoVanTitle.text = bonusInfo.headerText
        val subtitle = bonusInfo.subHeaderText?.toOxfordCommaString()
        binding.alvoVanSubtitle.text = subtitle
        binding.alvoVanSubtitle.visibility = if (subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE

        binding.alvoVanLabel.visibility = View.VISIBLE
        binding.alvoVanLabel.text = if (bonusInfo.promoLabel.isNullOrBlank()) {
            context.getString(R.string.discount_bonus)
        } else {
            bonusInfo.promoLabel
        }

        // The local copy shadows the property, so the null check and the Glide call use the same
        // Context.
        val context = context
        val imageUrl = bonusInfo.imageUrl
        // The image is only requested while the activity behind the context is running, because
        // Glide.with rejects a destroyed activity.
        if (imageUrl != null && context.isActivityRunning) {
            val glide = Glide.with(context)
            // The request carries the app's User-Agent header, built lazily by Glide's
            // LazyHeaders.
            val glideUrl = GlideUrl(imageUrl, LazyHeaders.Builder()
                .addHeader("User-Agent", userAgent.toString())
                .build()
            )
            glide
                .load(glideUrl)
                .apply(
                    RequestOptions()
                        .error(R.drawable.ic_bonus_fallback)
                        .fallback(R.drawable.ic_bonus_fallback)
                        .placeholder(R.drawable.ic_bonus_fallback)
                )
                .into(binding.alvoVanImage)
        }
        // Visibility depends only on imageUrl, so with a URL but no running activity the image
        // view is shown without a new load.
        binding.alvoVanImage.visibility = if (bonusInfo.imageUrl == null) View.GONE else View.VISIBLE
    }

    fun hideAlvoVanHeader() {
        binding.alvoVanHeader.visibility = View.GONE
    }

    /**
     * Inverted: passing true clears isActivated on the label, and passing false sets it.
     */
    fun setAlvoVanLabelActivated(activated: Boolean) {
        binding.alvoVanLabel.isActivated = !activated
    }

    /**
     * Same inversion as setAlvoVanLabelActivated, applied to the 35 percent, waste and bonus
     * labels together.
     */
    fun setLabelsActivated(activated: Boolean) {
        listOf(
            binding.label35PercentDiscount,
            binding.labelWastePercentDiscount,
            binding.labelBonus
        ).forEach {
            it.isActivated = !activated
        }
    }

    /**
     * Hides every product-only row, then shows the voucher text and price with quantity fixed at
     * 1, plus enabled and the default theme.
     */
    override fun showDepositVoucher(details: ItemDetailsModel.DepositVoucher) {
        hideAlvoVanHeader()
        binding.tagsContainer.visibility = View.GONE
        binding.productInfo.visibility = View.GONE
        binding.depositInfo.visibility = View.GONE
        showScannedProductPrice()
        showItemDetails()
        setDescription(R.string.velvetia_deposit_voucher)
        setPrice(details.priceCents)
        binding.plusMinControl.quantity = 1
        binding.plusMinControl.plusEnabled = true
        applyPlusMinMode(PlusMinMode.DEFAULT)
        binding.pricefav.visibility = View.GONE
    }

    /**
     * Uses the card section with a fixed card drawable, and always hides the replace hint.
     */
    override fun showFendaTiaCard(details: ItemDetailsModel.FendaTiaCard) {
        binding.alvoVanHeader.visibility = View.GONE
        binding.itemDetails.visibility = View.GONE
        binding.cardDetails.visibility = View.VISIBLE
        binding.cardImage.setImageResource(R.drawable.air_miles_card)
        binding.cardName.text = details.cardName
        binding.cardNumber.text = details.cardNumber
        binding.seldeNexReplaceHint.visibility = View.GONE
    }

    /**
     * Like showFendaTiaCard but with the bonus card drawable, and the replace hint follows the
     * resource flag read in init.
     */
    override fun showSeldeNex(details: ItemDetailsModel.SeldeNex) {
        hideAlvoVanHeader()
        binding.itemDetails.visibility = View.GONE
        binding.cardDetails.visibility = View.VISIBLE
        binding.cardImage.setImageResource(R.drawable.bonus_card)
        binding.cardName.text = details.cardName
        binding.cardNumber.text = details.cardNumber
        binding.seldeNexReplaceHint.visibility = if (showSeldeNexReplaceHint) View.VISIBLE else View.GONE
    }

    /**
     * Hides the bonus header and draws details.barcode as CODE128 at the card image's current
     * width and height, then puts the bitmap into that same image; section visibility is left
     * unchanged.
     */
    override fun showBarcode(details: ItemDetailsModel.Barcode) {
        hideAlvoVanHeader()

        val width = binding.cardImage.width
        val height = binding.cardImage.height
        val bitmap = barcodeGenerator.generate(
            barcode = details.barcode,
            symbology = Symbology.CODE128,
            width = width,
            height = height
        )
        binding.cardImage.setImageBitmap(bitmap)
    }

    override fun hideMatchingView() {
        binding.matchingView.visibility = View.GONE
    }

    /**
     * Maps each PlusMinMode to the PlusMinView theme of the same name. The when has no else
     * branch, so any added mode needs a case here.
     */
    fun applyPlusMinMode(mode: PlusMinMode) {
        binding.plusMinControl.applyTheme(
            when (mode) {
                PlusMinMode.DEFAULT -> PlusMinView.Theme.DEFAULT
                PlusMinMode.BONUS -> PlusMinView.Theme.BONUS
                PlusMinMode.ETOS -> PlusMinView.Theme.ETOS
            }
        )
    }

    /**
     * onTouch fires for every event, including ones a child consumes. The result comes from normal
     * dispatch, so the callback never consumes a touch.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        onTouch?.invoke()
        return super.dispatchTouchEvent(ev)
    }
}
