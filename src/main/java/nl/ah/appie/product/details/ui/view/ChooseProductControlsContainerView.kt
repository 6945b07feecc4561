/*
 * Shows the quantity controls for a product detail screen, styled and shown from the bound view
 * data: a plus/minus stepper, a single add button and a choose-alternative button. setParameters
 * connects the stepper and the add button to the host's onChangeQuantity callback.
 * bindProductDetails picks a style, applies sticky-mode padding and, in CHOOSE_PRODUCT mode, turns
 * the decrement button into a navigation button. While attached, the view observes the parameters'
 * productQuantityFlow and switches which control is visible on each update. In NORMAL display mode
 * it also reports window visibility changes, tagged with a per-view UUID, unless the lifecycle has
 * paused tracking or the view data suppresses it.
 */
package nl.ah.appie.product.details.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.withStyledAttributes
import androidx.core.view.isVisible
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.navigation.findNavController
import catalog.Product
import catalog.isOnlineOnly
import app.viewbinding.QuantityControlsBinding
import app.featureflags.FeatureFlag
import app.helpers.TouchDelegateExpander
import navargs.ProductDetailMode as BonusState
import nl.ah.appie.component.quantity.PlusMinView
import app.fir.model.ProductQuantity
import nl.ah.appie.product.details.ui.view.ProductDetailView.Parameters
import nl.ah.appie.product.details.ui.view.ProductDetailView.PlusMinViewStyle
import com.eldevex.albertheijn.R
import productdetail.viewdata.ProductDetailViewData
import java.util.UUID

class ChooseProductControlsContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set, so the layout's views become children of this LinearLayout
     * as soon as the view is constructed.
     */
    private val binding = QuantityControlsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Read once in init and fixed for the view's lifetime; it decides between the sticky look and
     * the NORMAL-only visibility tracking.
     */
    private val displayMode: DetailsViewMode

    /**
     * Mirrors showQuantityControls from the last bind; while it is false, onQuantityUpdated
     * ignores updates and no visibility reports are sent.
     */
    private var controlsVisible = false
    /**
     * Set by the lifecycle observer on pause in NORMAL mode and cleared on resume, so window
     * visibility changes between the two are not reported.
     */
    private var trackingPaused = false
    /**
     * Taken from showActivateOfferProposal; while true, no visibility reports are sent.
     */
    private var suppressTracking = false

    /**
     * Null until setParameters runs; attach, detach, tracking and the max-quantity check skip
     * their parameter work while it is null.
     */
    private var parameters: Parameters? = null

    /**
     * Kept as fields so the same instances registered on attach can be removed on detach.
     */
    private val quantityObserver = QuantityObserver()

    private val lifecycleObserver = LifecycleObserver()

    init {
        var displayModeAttr: String? = null
        // Reads index 0 of the quantityControls styleable as a string; a missing or unmatched
        // value falls back to NORMAL on the next line.
        context.withStyledAttributes(attrs, R.styleable.quantityControls, defStyleAttr) {
            displayModeAttr = getString(0)
        }
        displayMode = DetailsViewMode.entries.find { it.value == displayModeAttr } ?: DetailsViewMode.NORMAL
        binding.shadowView.isVisible = displayMode == DetailsViewMode.STICKY
    }

    /**
     * Must run before the view is attached for the quantity flow to be observed, because
     * registration happens only in onAttachedToWindow.
     */
    fun setParameters(parameters: Parameters) {
        this.parameters = parameters

        with(binding) {
            // Adds a new listener on each call; the add button ignores the value onChangeQuantity
            // returns, while the stepper listener passes it back.
            plusMinControlView.listeners.add(QuantityListener(parameters))
            productPlus.setOnClickListener {
                parameters.onChangeQuantity.invoke(1)
            }
        }
    }

    /**
     * Applies styling and visibility from the view data only; the current quantity arrives
     * separately through onQuantityUpdated.
     */
    fun bindProductDetails(
        productDetailsViewData: ProductDetailViewData,
    ) {
        val product = productDetailsViewData.productDetailsModel.product
        val featureConfig = productDetailsViewData.screenFeatureConfig
        // Checks run top to bottom, so an online-only bonus product gets ETOS rather than BONUS,
        // unless the flag is on and its discount type is PRODUCT_DISCOUNT_BUNDLE, which gives
        // BONUS first.
        val plusMinViewStyle = when {
            featureConfig.isEnabled(FeatureFlag.NEW_BONUS_SHIELDS_API) &&
                product.discountType == Product.DiscountType.PRODUCT_DISCOUNT_BUNDLE -> PlusMinViewStyle.BONUS
            product.isOnlineOnly() -> PlusMinViewStyle.ETOS
            product.isBonus -> PlusMinViewStyle.BONUS
            else -> PlusMinViewStyle.DEFAULT
        }
        with(binding) {
            // Padding and label size change only in STICKY mode; NORMAL mode leaves them as
            // inflated.
            if (displayMode == DetailsViewMode.STICKY) {
                val verticalPadding = resources.getDimensionPixelSize(2131166501)
                val horizontalPadding = when {
                    resources.getBoolean(2131034115) -> resources.getDimensionPixelSize(2131166501)
                    else -> resources.getDimensionPixelSize(2131165286)
                }
                controlsContainer.setPadding(
                    horizontalPadding,
                    verticalPadding,
                    horizontalPadding,
                    verticalPadding
                )
                // Smaller label when the system font is enlarged on this layout variant
                if (context.resources.configuration.fontScale > 1.0f && resources.getBoolean(2131034115)) {
                    productPlus.textSize = 11.5f
                }
            }

            // Both buttons are shown or hidden together here; onQuantityUpdated then narrows which
            // one stays visible.
            controlsVisible = productDetailsViewData.showQuantityControls
            suppressTracking = productDetailsViewData.showActivateOfferProposal
            plusMinControlView.isVisible = controlsVisible
            productPlus.isVisible = controlsVisible

            // The add button's background follows the same three styles as the stepper, with the
            // else branch covering DEFAULT.
            val background = when (plusMinViewStyle) {
                PlusMinViewStyle.BONUS -> d2.a_2.a_3.b(productPlus.context, 2131231337)
                PlusMinViewStyle.ETOS -> d2.a_2.a_3.b(productPlus.context, 2131231339)
                else -> d2.a_2.a_3.b(productPlus.context, 2131231338)
            }

            productPlus.background = background

            plusMinControlView.setContentDescriptions(product.contentDescription)
            plusMinControlView.style = when (plusMinViewStyle) {
                PlusMinViewStyle.DEFAULT -> PlusMinView.Style.DEFAULT
                PlusMinViewStyle.BONUS -> PlusMinView.Style.BONUS
                PlusMinViewStyle.ETOS -> PlusMinView.Style.ETOS
            }
            // Tapping the choose-alternative button triggers the stepper's own click handling
            // instead of a separate action.
            chooseAlternative.setOnClickListener {
                plusMinControlView.performClick()
            }

            // In CHOOSE_PRODUCT mode the stepper and the add button are hidden and the decrement
            // button is reused to open a product choice screen.
            if (productDetailsViewData.productDetailMode == BonusState.CHOOSE_PRODUCT) {
                plusMinControlView.isVisible = false
                productPlus.isVisible = false
                decrementButton.setOnClickListener {
                    // Both settings are read at tap time, so changes made after binding still take
                    // effect.
                    val ticketMasksAreEnabled = featureConfig.getUserHasTicketMasksEnabled()
                    val aircoMobileJourney = featureConfig.getUserHasAircoMobileJourney()

                    if (ticketMasksAreEnabled && aircoMobileJourney) {
                        // Uses the first entry of products, so the list must not be empty when the
                        // button is tapped; a missing shield text is passed as an empty string.
                        with(productDetailsViewData.products[0]) {
                            val action = ProductDetailsDirections.actionGlobalBonusQrChooseProductFragment(
                                webShopId = id,
                                eventCouponUuid = bonusBundleDetails?.eventTicketUuid,
                                eventTicketMask = bonusBundleDetails?.ticketMask,
                                shieldType = badges.landaRoText ?: "",
                            )

                            findNavController().navigateWithWarning(action)
                        }
                    } else {
                        val action = ProductDetailsDirections.actionGlobalSelectingProductListFragment(
                            productDetailsViewData.products[0].id
                        )

                        findNavController().navigateWithWarning(action)
                    }
                }
                // Text, icon and background are replaced so the reused button matches the chosen
                // style's control button.
                decrementButton.text = decrementButton.context.getString(2131953876)
                decrementButton.icon = l.a_2.a(decrementButton.context, 2131232241)
                decrementButton.background = d2.a_2.a_3.b(
                    decrementButton.context,
                    plusMinViewStyle.styleControlButton
                )
                // Enlarge the touch area once the parent has been laid out
                val parentView = decrementButton.parent as View
                parentView.post(
                    TouchDelegateExpander(
                        decrementButton,
                        parentView,
                        2131166565
                    )
                )
                decrementButton.isVisible = true
            }
        }
    }

    /**
     * observeForever does not follow any lifecycle, so it is paired with removeObserver in
     * onDetachedFromWindow; the lifecycle observer is added only if a view tree owner is found.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        parameters?.let {
            it.productQuantityFlow?.observeForever(quantityObserver)
        }
        findViewTreeLifecycleOwner()?.lifecycle?.addObserver(lifecycleObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        parameters?.let {
            it.productQuantityFlow?.removeObserver(quantityObserver)
        }
        findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(lifecycleObserver)
    }

    /**
     * Gives a NORMAL-mode view a random UUID tag the first time its visibility changes; an
     * existing tag is kept, so all reports from one view share one id.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (displayMode == DetailsViewMode.NORMAL && tag == null) {
            tag = UUID.randomUUID().toString()
        }
    }

    /**
     * Reports whether the window is VISIBLE, with the tag if it is a String and null otherwise;
     * nothing is sent in STICKY mode, while paused, with hidden controls or while suppressed.
     */
    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (displayMode == DetailsViewMode.NORMAL && !trackingPaused && controlsVisible && !suppressTracking) {
            parameters?.onPlusMinusButtonVisibilityChanged?.invoke(visibility == View.VISIBLE, tag as? String)
        }
    }

    /**
     * Follows the view tree lifecycle while attached; onStart assigns the tag in the same way as
     * onVisibilityChanged.
     */
    inner class LifecycleObserver : DefaultLifecycleObserver {
        override fun onStart(owner: LifecycleOwner) {
            if (displayMode == DetailsViewMode.NORMAL && tag == null) {
                tag = UUID.randomUUID().toString()
            }
        }

        /**
         * Pausing is recorded only in NORMAL mode, but onResume clears the flag in any mode.
         */
        override fun onPause(owner: LifecycleOwner) {
            if (displayMode == DetailsViewMode.NORMAL) {
                trackingPaused = true
            }
        }

        override fun onResume(owner: LifecycleOwner) {
            trackingPaused = false
        }
    }

    /**
     * Forwards each emitted quantity to onQuantityUpdated.
     */
    inner class QuantityObserver : Observer<ProductQuantity> {
        override fun onChanged(t: ProductQuantity) {
            onQuantityUpdated(t)
        }
    }

    /**
     * A nested class that holds only the parameters; for +1 and -1 it returns whatever Int?
     * onChangeQuantity gives back.
     */
    class QuantityListener(private val parameters: Parameters) : PlusMinView.Listener {
        override fun getIncrementValue(): Int? {
            return parameters.onChangeQuantity.invoke(1)
        }

        override fun getDecrementValue(): Int? {
            return parameters.onChangeQuantity.invoke(-1)
        }
    }

    /**
     * Picks the visible control from quantity and unlocked: quantity 0 and unlocked shows only the
     * add button, 3 and unlocked shows only the stepper, and locked shows only choose-alternative
     * whatever the quantity.
     */
    private fun onQuantityUpdated(quantity: ProductQuantity?) {
        if (quantity == null || !controlsVisible) return
        with(binding) {
            plusMinControlView.setQuantity(quantity.quantity)
            // Example: with showMaxAvailable true and maxQuantity 5, plus is disabled at quantity
            // 5 and enabled again at 4.
            parameters?.let {
                // isPlusEnabled becomes false only when the max is shown, known and reached;
                // without parameters it keeps its previous value.
                plusMinControlView.isPlusEnabled = !(it.showMaxAvailable &&
                    it.maxQuantity != null &&
                    quantity.quantity == it.maxQuantity)
            }
            productPlus.isVisible = quantity.quantity == 0 && quantity.unlocked  // only visible if quantity = 0, no 'minus' visible then, add new product instead
            chooseAlternative.isVisible = !quantity.unlocked
            plusMinControlView.isVisible = quantity.quantity != 0 && quantity.unlocked
        }
    }
}
