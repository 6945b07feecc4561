/*
 * Builds the product detail card from a ProductDetailViewData: bind fills the header's name,
 * images, price, tags, sticker, labels, extra descriptions and property icons, and showBackButton
 * and showConfirmDialog are separate entry points. Each section has its own private setter that
 * sets both content and visibility, so calling bind again with new data also hides sections that
 * no longer apply. Several sections host Compose content inside ComposeViews found in the inflated
 * layout. Callers must assign parameters and headerImagesState before bind, because bind and its
 * helpers read both.
 */
package nl.ah.appie.product.details.ui.view

import app.windowsize.rememberWindowSizeClass
import app.theme5.AppThemeFromSettings
import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.Q_2

import clicks.setClickListener
import colors.resolveColor
import databinding.CreateQuickListDialogBinding
import app.viewbinding.ProductContainerBinding
import app.fir.model.ProductQuantity
import icons.toSummaryItems
import app.productimage.pager.ProductImagePagerViewData
import inject.ApplicationEntryPoints
import labels.HasFeatureProvider
import app.label.LabelMapper
import app.checkout7.Product2
import app.checkout7.ProductLabel
import com.eldevex.albertheijn.R
import nl.ah.appie.util.view.LottieAnimationButton
import offer.ui.TieredDiscountParser
import price.PriceBinder
import widgets.TintedImageSpan
import state.ValueState
import app.ui.message.Label
import productdetail.viewdata.LabelList
import productdetail.viewdata.ProductDetailViewData

class ProductDetailView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : LinearLayoutCompat(context, attrs, defStyle) {

    /**
     * Must be set before bind; the best-before, divider and zoom-button logic read its callbacks
     * and flags.
     */
    lateinit var parameters: Params
    var onQuantityChanged: ((qty: Int) -> Unit)? = null
    var onVisibilityChanged: ((qty: Int) -> Unit)? = null
    /**
     * Must be set before bind; the images carousel reads its current value to count images.
     */
    lateinit var headerImagesState: ValueState<ProductImagePagerViewData>

    /**
     * Each style carries the drawable resource used as a button background.
     */
    enum class ButtonStyle(val buttonBackgroundDrawable: Int) {
        DEFAULT(R.drawable.bg_gradient_rounded_button_dark_green),
        BONUS(R.drawable.bg_gradient_rounded_button_orange),
        ETOS(R.drawable.bg_gradient_rounded_button_blue);

        companion object
    }

    /**
     * Inflated with this view as parent, so the card's views live directly inside this layout.
     */
    private val binding = ProductContainerBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    /**
     * Lazy, so the binding is only touched on first use.
     */
    private val header by lazy { binding.productCardBinding }

    /**
     * The click listener is only attached when the product has best-before days, while visibility
     * needs both those days and the showBestBeforeView flag. The divider follows the flag alone,
     * so it can show while the best-before view is hidden.
     */
    private fun setBestBeforeDate(product: Product2) {
        product.bestBeforeDays?.let {
            with(header.almeRex) {
                setBestBeforeDaysNumber(it)
                setOnClickListener {
                    parameters.onBestBeforeButtonClicked(this)
                }
            }
        }
        header.almeRex.isVisible =
            product.bestBeforeDays != null && parameters.showBestBeforeView
        binding.dividerSectionBinding.productDetailDivider.isVisible = parameters.showBestBeforeView
    }

    /**
     * A new LabelMapper is built on every call, with the feature provider taken from the
     * application's entry point, and is asked for lines without a quantity.
     */
    private fun setBonusTagOrSticker(product: Product2) {
        val lines =
            LabelMapper(
                ApplicationEntryPoints.get(
                    context.applicationContext,
                    HasFeatureProvider::class.java,
                ).featureProvider,
            ).map(
                product = product,
                quantity = null,
            )

        with(header) {
            // Mapped lines take priority and hide the discount-packs tag; only when no lines come
            // back does the tag depend on the DISCOUNT_PACKS label.
            if (lines.isNotEmpty()) {
                landaRoView.lines = lines
                landaRoView.isVisible = true
                voordeelpakkenTag.isVisible = false
            } else {
                voordeelpakkenTag.isVisible =
                    product.labels.contains(ProductLabel.DISCOUNT_PACKS)
            }
        }
    }

    /**
     * The takeIf yields null when the list is null or empty or hasExtraDescriptions is false, and
     * orEmpty turns that into an empty list. The view is therefore always called, so stale
     * descriptions from an earlier bind are replaced. Each description is parsed with blue for
     * ETOS online-only promotions and orange otherwise.
     */
    private fun setExtraDescriptions(product: Product2) {
        val tieredDiscountParser = TieredDiscountParser()
        product.extraDescriptions
            .takeIf { !it.isNullOrEmpty() && product.hasExtraDescriptions }
            ?.map {
                tieredDiscountParser.parseOffer(
                    if (product.promotionType == Product2.PromotionType.ETOS_ONLINE_ONLY) {
                        R.color.etos_blue
                    } else {
                        R.color.ah_orange
                    },
                    it
                )
            }
            .orEmpty()
            .also { binding.productCardBinding.extraDescriptionsView.setExtraDescriptions(it) }
    }

    /**
     * The ComposeView is looked up in two steps, through the layoutProduct container, on every
     * call.
     */
    private fun setPropertyIcons(product: Product2) {
        val composeView =
            binding.root.findViewById<ViewGroup>(R.id.layoutProduct)
                .findViewById<ComposeView>(R.id.descriptionBottomBar)
        val propertyIcons = toSummaryItems(product.labels)
        // Content is only set when there are icons; with none, the view is just hidden and any
        // earlier composition stays unused.
        if (propertyIcons.propertyIcons.isNotEmpty()) {
            composeView.setContent {
                AppThemeFromSettings(rememberWindowSizeClass(this@ProductDetailView)) {
                    DetailsBottomBar(
                        list = propertyIcons,
                        topPadding = 0,
                    )
                }
            }
        }
        composeView.isVisible = propertyIcons.propertyIcons.isNotEmpty()
    }

    private fun setSecondaryTag(product: Product2) {
        // Only GALL and ETOS shops have an icon; every other shop type hides the icon view.
        val iconResource = when (product.shopType) {
            Product2.ShopType.GALL -> R.drawable.ic_gall
            Product2.ShopType.ETOS -> R.drawable.ic_top_etos
            else -> null
        }
        with(header) {
            iconResource?.let {
                iconView.setImageResource(it)
                iconView.isVisible = true
            } ?: run {
                iconView.isGone = true
            }
        }
    }

    /**
     * The sticker's ComposeView gets content only when sticker data exists, and is hidden
     * otherwise.
     */
    private fun setSticker(productModelViewData: ProductDetailViewData) {
        val composeView = binding.root.findViewById<ViewGroup>(R.id.layoutProduct)
            .findViewById<ComposeView>(R.id.stickerBottomBar)
        productModelViewData.stickerViewData?.let { sticker ->
            composeView.setContent { Label(sticker, null) }
        }

        composeView.isGone = productModelViewData.stickerViewData == null
    }

    /**
     * Visibility is decided by the zoom flag in parameters.headerImagesState, and content is only
     * set when the button is shown. The composition is disposed when the view leaves the window.
     */
    private fun setupStartZoomButton(composeView: ComposeView) {
        composeView.isVisible = parameters.headerImagesState.value.isZoomEnabled
        if (composeView.isVisible) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
            composeView.setContent {
                AppThemeFromSettings(rememberWindowSizeClass(composeView)) {
                    ChooseProductSheet(header)
                }
            }
        }
    }

    /**
     * Callbacks and flags supplied by the host before bind; the shown code reads
     * showBestBeforeView, onBestBeforeButtonClicked and headerImagesState.
     */
    data class Params(
        val maxQuantity: Int?,
        val onChangeQuantity: (Int) -> Int,
        val onChooseButtonClicked: () -> Unit,
        val onDetailsImageSwipe: (Long, Int) -> Unit,
        val onBestBeforeButtonClicked: (View) -> Unit,
        val productQuantity: Q_2<ProductQuantity>,
        val headerImagesState: ValueState<ProductImagePagerViewData>,
        val onPlusMinusButtonVisibilityChanged: (Boolean, String) -> Unit,
        val onChooseAlternativeButtonClicked: () -> Unit,
        val showMaxAvailable: Boolean,
        val showBestBeforeView: Boolean,
    )

    /**
     * The view's context must be an Activity, or the cast throws when the subtitle is clicked.
     */
    fun showBackButton() {
        binding.productCardBinding.subtitleView.apply {
            isVisible = true
            setOnClickListener {
                (context as Activity).onBackPressed()
            }
        }
    }

    /**
     * Header content is bound first, then price, then the remaining sections. Each helper sets its
     * own visibility, so the order among them does not change the result.
     */
    fun bind(productModelViewData: ProductDetailViewData) {
        val productModel = productModelViewData.productDetailsModel
        val product = productModel.product

        with(header) {
            // The offer-proposal view is hidden unless the view data asks to show it.
            activateOfferProposal.isGone = !productModelViewData.showActivateOfferProposal
            sizeView.text = product.name
            chooseControlsView.bindProductDetails(productModelViewData)
            topComposeView.apply {
                // Disposing on detach frees the header composition when the view leaves the
                // window.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                setContent {
                    AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                        HeaderImages(header, product)
                    }
                }
            }

            productImagesCarouselView.apply {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
                // The carousel only appears with two or more images. With exactly one it stays
                // hidden and gets no content.
                isVisible = headerImagesState.value.pagerIndicatorViewData.images.size > 1
                if (headerImagesState.value.pagerIndicatorViewData.images.size > 1) {
                    setContent {
                        AppThemeFromSettings(rememberWindowSizeClass(this@apply)) {
                            ProductHeaderImagesContent(header)
                        }
                    }
                }
            }

            setupStartZoomButton(startZoomButton)
        }
        bindPrice(productModelViewData)

        setBestBeforeDate(product)
        setBonusTagOrSticker(product)
        setSticker(productModelViewData)
        setSecondaryTag(product)
        // Brand and unit price are joined with " - " after dropping null or empty parts. For
        // example, brand "A" with unit price "B" gives "A - B"; with only "A", the result is "A".
        // With neither, the text is empty and the view is hidden.
        header.priceLabelView.run {
            text = listOf(
                product.brand,
                productModel.unitPriceDescription
            ).filterNot { text -> text.isNullOrEmpty() }.joinToString(separator = " - ")

            contentDescription = text
            isVisible = text.isNotEmpty()
        }
        setExtraDescriptions(product)
        setPropertyIcons(product)
        // When labelList is null, setLabel is skipped and the name view keeps whatever it showed
        // before.
        productModelViewData.labelList?.let {
            setLabel(it)
        }
    }

    /**
     * The advised price label needs the hasAdvisedPrice flag plus both a base and an offer price.
     * A fresh PriceBinder writes the promotion descriptor and current price views.
     */
    private fun bindPrice(productModelViewData: ProductDetailViewData) {
        val product = productModelViewData.productDetailsModel.product

        with(header.priceRowBinding) {
            advisedPriceLabel.isVisible =
                product.hasAdvisedPrice &&
                    product.priceModel.basePrice != null &&
                    product.priceModel.offerPrice != null

            PriceBinder(
                context = context,
                promotionDescriptorView = productPriceOriginal,
                priceView = productPriceCurrent,
            ).bind(
                priceModel = product.priceModel,
                promotionType = product.promotionType,
                shopType = product.shopType,
            )
        }
    }

    /**
     * Builds one Spanned with one line per label, each with an optional leading icon and its own
     * text color. An empty list clears and hides the name view.
     */
    private fun setLabel(labelModel: LabelList) {
        val nameView = header.nameView
        val model = labelModel.labels
        if (model.isEmpty()) {
            nameView.text = null
            nameView.isVisible = false
        } else {
            val context = nameView.context
            val text: Spanned? = if (model.isNullOrEmpty()) {
                null
            } else {
                val text = SpannableStringBuilder().apply {
                    model.forEach { labelSpan ->
                        // With an icon, two leading spaces leave room for the shield image span
                        val productNameText = labelSpan.label.toSpannable(context)
                        val iconResId = labelSpan.imageResourceId
                        var productNameSpannable = if (iconResId == 0) {
                            SpannableString(productNameText)
                        } else {
                            val shieldPlaceholderAndPadding = "  "
                            SpannableString(shieldPlaceholderAndPadding + productNameText)
                        }
                        if (iconResId != 0) {
                            val shieldDrawable =
                                TintedImageSpan(
                                    drawableResId = iconResId,
                                    paddingInChars = 1,
                                    context = context,
                                )
                            // The image span covers only the first placeholder space, range 0 to
                            // 1, so the second space remains as a gap before the text.
                            productNameSpannable.setSpan(
                                shieldDrawable,
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                        }
                        val colorId = labelSpan.colorResourceId
                        // A color resource id of 0 means no color was given, and the label text
                        // then keeps the name view's own text color.
                        val foregroundColor = if (colorId != 0) {
                            context.resolveColor(colorId)
                        } else {
                            nameView.currentTextColor
                        }
                        val foregroundSpan = ForegroundColorSpan(foregroundColor)
                        // The color span covers the whole line, including the placeholder spaces.
                        productNameSpannable.setSpan(
                            foregroundSpan,
                            0,
                            productNameSpannable.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                        // A newline goes before every label but the first. Two labels, the first
                        // with an icon, give two spaces, the first text, a newline, then the
                        // second text.
                        if (this.isNotEmpty()) {
                            this.append('\n')
                        }
                        this.append(productNameSpannable)
                    }
                }
                text
            }
            nameView.text = text
            nameView.isVisible = true
        }
    }

    /**
     * The dialog variable is declared before the listener so the click handler can dismiss it. It
     * is assigned only after the listener is attached.
     */
    fun showConfirmDialog() {
        var alertDialog: AlertDialog? = null
        // Inflated without attaching to this view, so its root can serve as the dialog's content
        // view.
        val binding: CreateQuickListDialogBinding = CreateQuickListDialogBinding.inflate(
            LayoutInflater.from(context),
            this,
            false
        )
        val confirmButton: LottieAnimationButton = binding.confirmButton
        confirmButton.setClickListener {
            alertDialog?.dismiss()
        }
        alertDialog = AlertDialog.Builder(context)
            .setView(binding.root)
            .d()
    }
}
