/*
 * Renders a balance header row for a list adapter: money totals, stamp counts, a stamp progress
 * bar, a booster switch, a promotion banner and randomly rotated stamp images scattered over the
 * card. The delegate builds view holders and holds one animationPlayed flag that every holder it
 * creates reads and writes. Each bind fills texts first, then the progress bar, accessibility
 * descriptions, paused styling, the switch and the banner. Only the first bind after a holder is
 * created animates the progress bar and schedules stamp drawing, which runs after layout inside a
 * coroutine on the holder's own scope. User actions leave through the three constructor callbacks.
 */
package nl.ah.appie.evlenia.presentation.delegates

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.doOnLayout

import com.eldevex.albertheijn.R

import cn0.DorviRelBalanceBinding

import fl0.AdapterDelegate
import fl0.DelegateViewHolder

import jp0.Logger

import kotlin.coroutines.CoroutineContext
import kotlin.random.Random

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

import nj0.DispatcherProvider

import nl.ah.appie.premium.presentation.banner.PremiumBannerView

import pt.PriceFormatter

import sh0.BalanceAmounts
import sh0.SavingsBoosterBannerStateModel
import sh0.StampsBalance

import tb0.PremiumBannerItem

/**
 * onSavingsPauseChanged receives the booster switch's new checked state, and onBannerClick and
 * onInfoClick are forwarded unchanged to the promotion banner.
 */
class DorviRelBalanceAdapterDelegate(
    private val onSavingsPauseChanged: (Boolean) -> Unit,
    private val onBannerClick: () -> Unit,
    private val onInfoClick: () -> Unit,
) : AdapterDelegate<DorviRelBalanceAdapterDelegate.ViewHolderModel, DelegateViewHolder>(ViewHolderModel::class) {

    /**
     * One-shot flag shared by all holders of this delegate: while false, the next bind animates
     * progress from 0 and schedules the stamp images; bind sets it to true.
     */
    private var animationPlayed = false

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val binding = DorviRelBalanceBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.root.tag = "no_divider"
        // Creating any holder re-arms the one-shot animation, so a freshly created holder animates
        // on its first bind even if an earlier holder already did.
        animationPlayed = false
        return DorviRelBalanceViewHolder(binding, this)
    }

    /**
     * The Pair's first value carries the formatted money amounts and its second the stamp counts;
     * isSavingsPaused drives dimming and disabling.
     */
    data class ViewHolderModel(
        val dorviRelBalanceModel: Pair<BalanceAmounts, StampsBalance>,
        val isSavingsPaused: Boolean,
        val savingsBoosterBannerStateModel: SavingsBoosterBannerStateModel,
        val showPremiumPromotionBanner: Boolean,
    )

    inner class DorviRelBalanceViewHolder(
        private val binding: DorviRelBalanceBinding,
        private val delegate: DorviRelBalanceAdapterDelegate,
    ) : DelegateViewHolder.BaseBoundViewHolder<ViewHolderModel>(binding.root), CoroutineScope {

        private val job = Job()
        /**
         * The holder's own Job plus the provider's dispatcher, so the launch in drawStamps runs on
         * that dispatcher under this Job.
         */
        override val coroutineContext: CoroutineContext = job + DispatcherProvider.dispatcher

        override fun bind(item: ViewHolderModel) = with(binding) {
            // Booster counts as active only when the banner state is Visible with isBoosterActive
            // set; Hidden always means inactive.
            val showStampsAnimation = item.savingsBoosterBannerStateModel.let {
                it is SavingsBoosterBannerStateModel.Visible && it.isBoosterActive
            }
            // Checked before the flag is set further down, so the same first bind both schedules
            // stamps and animates progress.
            if (!delegate.animationPlayed) {
                // drawStamps reads barrier and root positions, which are only meaningful after
                // layout; doOnLayout runs now if already laid out, otherwise after the next
                // layout.
                root.doOnLayout {
                    drawStamps(root.context, showStampsAnimation)
                }
            }
            val context = root.context

            val dorviRelBalanceModel = item.dorviRelBalanceModel

            dorviRelBalanceModel.run {
                balanceTotalValue.text =
                    context.getString(
                        R.string.purchase_stamps_overview_price_format,
                        PriceFormatter.format(dorviRelBalanceModel.first.priceFormatted)
                    )
                balanceInvestmentValue.text =
                    context.getString(
                        R.string.purchase_stamps_overview_price_format,
                        PriceFormatter.format(dorviRelBalanceModel.first.costFormatted)
                    )
                balanceInterestValue.text =
                    context.getString(
                        R.string.purchase_stamps_overview_price_format,
                        PriceFormatter.format(dorviRelBalanceModel.first.interestFormatted)
                    )

                // Inside this run the receiver is the StampsBalance, so collectedStamps,
                // stampBooklet and collectedBooklets refer to its members.
                dorviRelBalanceModel.second.run {
                    balanceStampsValue.text = collectedStamps.toString()
                    balanceStampsValueMax.text =
                        context.getString(R.string.purchase_stamps_overview_max_format, stampBooklet.maxStamps)
                    balanceTotalFullBookletsValue.text = collectedBooklets.toString()
                }
            }

            dorviRelCardProgressBar.apply {
                // The drawable is chosen on every bind because the booster state can change
                // between binds.
                progressDrawable = setupProgressBarDrawable(item)
                // max is set before progress so the new value is not clamped to a stale max.
                max = dorviRelBalanceModel.second.stampBooklet.maxStamps
                if (delegate.animationPlayed) {
                    progress = dorviRelBalanceModel.second.collectedStamps
                } else {
                    progress = 0
                    // Animates the progress property from 0 to the collected count, e.g. 0 to 7 of
                    // 10, over the platform long animation time with deceleration.
                    ObjectAnimator.ofInt(this, "progress", dorviRelBalanceModel.second.collectedStamps)
                        .setDuration(root.resources.getInteger(android.R.integer.config_longAnimTime).toLong()).apply {
                            interpolator = DecelerateInterpolator()
                            start()
                        }
                    // After this, later binds on any holder of this delegate jump straight to the
                    // final progress until a new holder is created.
                    delegate.animationPlayed = true
                }
            }

            val model = item.dorviRelBalanceModel
            val isSavingsPaused = item.isSavingsPaused

            renderAccessibility(
                context = root.context,
                model = model,
                isSavingsPaused = isSavingsPaused,
                isBoosterActive = showStampsAnimation
            )

            // A paused state shows the paused label, disables the booster switch and dims the
            // listed views; the promotion banner is not affected.
            val ignoreClicks = item.isSavingsPaused
            dorviRelCardPausedTextView.apply {
                visibility = if (ignoreClicks) View.VISIBLE else View.GONE
            }
            premiumBanner.switchSaveTwiceFaster.isEnabled = !ignoreClicks

            val views = listOf<View>(
                balanceTotalFullBookletsTitle, balanceTotalFullBookletsValue, balanceStampsTitle, balanceStampsValue,
                balanceStampsValueMax, dorviRelCardProgressBar, premiumBanner.switchSaveTwiceFaster,
                premiumBanner.tvTitle
            )

            // Alpha is set in both cases so a recycled view dimmed by an earlier paused bind
            // returns to full opacity.
            views.forEach {
                it.alpha = when (ignoreClicks) {
                    false -> 1f
                    true -> 0.4f
                }
            }

            premiumBanner.switchSaveTwiceFaster.setupSavingsBoosterSwitcher(
                model = item.savingsBoosterBannerStateModel,
                binding = this,
                delegate = this@DorviRelBalanceAdapterDelegate
            )

            renderPremiumPromotionBanner(
                show = item.showPremiumPromotionBanner,
                premiumPromotionBanner = premiumPromotionBanner,
                onBannerClick = { this@DorviRelBalanceAdapterDelegate.onBannerClick() },
                onInfoClick = { this@DorviRelBalanceAdapterDelegate.onInfoClick() }
            )
        }

        private fun SwitchCompat.setupSavingsBoosterSwitcher(
            model: SavingsBoosterBannerStateModel,
            binding: DorviRelBalanceBinding,
            delegate: DorviRelBalanceAdapterDelegate
        ) {
            with(this) {
                // The listener is removed before isChecked is set so a bind-driven change is not
                // reported through onSavingsPauseChanged; it is reattached below.
                setOnCheckedChangeListener(null)
                when (model) {
                    // Hidden hides the whole premium banner and leaves the switch's checked state
                    // as it was.
                    SavingsBoosterBannerStateModel.Hidden -> binding.premiumBanner.root.visibility = View.GONE
                    is SavingsBoosterBannerStateModel.Visible -> {
                        binding.premiumBanner.root.visibility = View.VISIBLE
                        with(binding.premiumBanner.switchSaveTwiceFaster) {
                            isChecked = model.isBoosterActive
                        }
                    }
                }
                // Forwards the switch's new state, true when the user turns it on.
                setOnCheckedChangeListener { _, isChecked ->
                    delegate.onSavingsPauseChanged.invoke(isChecked)
                }
            }
        }

        private fun renderPremiumPromotionBanner(
            show: Boolean,
            premiumPromotionBanner: PremiumBannerView,
            onBannerClick: () -> Unit,
            onInfoClick: () -> Unit
        ) {
            with(premiumPromotionBanner) {
                // Only visibility depends on show; the banner is bound with the same item either
                // way.
                visibility = if (show) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                bind(
                    PremiumBannerItem(
                        R.string.premium_banner_promotion_text, 1, true,
                        onBannerClick, onInfoClick
                    )
                )
            }
        }

        /**
         * Adds one rotated stamp ImageView per target point to stampsContainer, positioned
         * relative to the area between the card barriers.
         */
        private fun drawStamps(context: Context, isBoosterActive: Boolean) {
            with(binding) {
                // Area between the card barriers, spanning the full height of the header
                val stampRect = Rect(
                    cardStartBarrier.left,
                    root.top,
                    cardEndBarrier.right,
                    root.bottom
                )

                // isEmpty is true when width or height is zero or negative, e.g. both barriers at
                // the same x; then only a warning is logged and nothing is drawn.
                if (stampRect.isEmpty) {
                    Logger.w("Stamp region is empty, not showing stamps!")
                } else {
                    // Base size is 76 on phone-sized devices and 88 otherwise, passed through
                    // toPx, and used both as the ImageView size and as the offset between stamp
                    // positions.
                    val stampSize = (context.resources.getBoolean(R.bool.device_is_phone_sized).let { if (it) 76f else 88f }).toPx().toInt()
                    // Used to push the topmost stamps above the rect by one app bar height.
                    val appBarHeight = context.resources.getDimensionPixelSize(R.dimen.app_bar_height)
                    val stampDrawable = when (isBoosterActive) {
                        // The decoded bitmap is shared by all stamp ImageViews created below.
                        true -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_purchase_stamps_stamp_with_x2_booster)
                        false -> BitmapFactory.decodeResource(context.resources, R.drawable.ic_purchase_stamps_stamp)
                    }
                    // Phone-sized devices get five stamp positions, larger devices seven, some of
                    // which use root edges instead of the rect.
                    val stampCoordinates = when (context.resources.getBoolean(R.bool.device_is_phone_sized)) {
                        true -> listOf(
                            // Centered horizontally, overflowing the top of the box
                            Point(stampRect.centerX(), stampRect.top - appBarHeight),
                            // Lined up with left side of rect, near the top
                            Point(stampRect.left, stampRect.top + stampSize),
                            // Lined up with left side of rect, near the bottom
                            Point(stampRect.left, stampRect.bottom - stampSize),
                            // Right side of rect, above vertical center
                            Point(stampRect.right, stampRect.centerY() - stampSize),
                            // Right side of rect, near the bottom
                            Point(stampRect.right, (stampRect.bottom - stampSize * 0.75).toInt())
                        )
                        false -> listOf(
                            // Lined up with left side, overflowing the top of the box
                            Point(stampRect.left, stampRect.top - appBarHeight),
                            // Overflowing the top of the box, parallel to the one to the left
                            Point(stampRect.right - stampSize, stampRect.top - appBarHeight),
                            // Lined up with left side, near the top
                            Point(stampRect.left, stampRect.top + stampSize),
                            // Lined up with left side, near the bottom
                            Point(stampRect.left, stampRect.bottom - stampSize),
                            // Left edge of the header, at vertical center
                            Point(root.left, stampRect.centerY()),
                            // Right side of rect, above vertical center
                            Point(stampRect.right, stampRect.centerY() - stampSize),
                            // Bottom right of the header
                            Point(root.right, stampRect.bottom)
                        )
                    }

                    // A range is picked first and then an angle inside it, so every stamp tilts 5
                    // to 30 degrees one way or the other and never sits near upright.
                    val rotations = listOf(-30.0..-5.0, 5.0..30.0)

                    // Views are added from this coroutine on the holder's dispatcher, after the
                    // positions above are computed.
                    launch {
                        stampCoordinates.forEach { point ->
                            val rotationRange = rotations.random()
                            stampsContainer.addView(
                                ImageView(context).apply {
                                    setImageBitmap(stampDrawable)
                                    rotation = Random.nextDouble(rotationRange.start, rotationRange.endInclusive).toFloat()
                                    // Points are converted to offsets from the rect's top-left; a
                                    // stamp at stampRect.left gets x 0, and one at top minus
                                    // appBarHeight gets a negative y equal to minus appBarHeight.
                                    x = (point.x - stampRect.left).toFloat()
                                    y = (point.y - stampRect.top).toFloat()
                                },
                                FrameLayout.LayoutParams(stampSize, stampSize)
                            )
                        }
                    }
                }
            }
        }

        /**
         * Returns a layered gradient drawable when the booster is active, otherwise the standard
         * progress drawable resource, which ContextCompat may return as null.
         */
        private fun setupProgressBarDrawable(item: ViewHolderModel): Drawable? {

            val isBoosterActive = item.savingsBoosterBannerStateModel.let {
                it is SavingsBoosterBannerStateModel.Visible && it.isBoosterActive
            }

            if (isBoosterActive) {

                val context = itemView.context
                val radius = context.resources.getDimension(R.dimen.spacing_0_75x)
                // Track layer drawn behind the progress in the inactive colour, sharing the corner
                // radius with the fill.
                val shape1: Drawable = GradientDrawable().apply {
                    cornerRadius = radius
                    setColor(ContextCompat.getColor(context, R.color.blueberry_accent_neutral_inactive))
                }

                // Fill layer whose gradient runs from the premium start colour on the right to the
                // end colour on the left.
                val shape2 = GradientDrawable(
                    GradientDrawable.Orientation.RIGHT_LEFT,
                    intArrayOf(
                        ContextCompat.getColor(context, R.color.blueberry_gradient_premium_start),
                        ContextCompat.getColor(context, R.color.blueberry_gradient_premium_end)
                    )

                ).apply {
                    cornerRadius = radius
                }

                // The clip reveals the gradient from the left in proportion to its level; for 7 of
                // 10 stamps the ProgressBar sets a level that shows the left 70 percent.
                val clip = ClipDrawable(shape2, Gravity.LEFT, ClipDrawable.HORIZONTAL)
                val layers = arrayOf(shape1, clip)

                return LayerDrawable(layers).apply {
                    // These ids let the ProgressBar find its track and the layer whose level it
                    // drives.
                    setId(0, android.R.id.background)
                    setId(1, android.R.id.progress)
                }
            } else {
                return ContextCompat.getDrawable(itemView.context, R.drawable.purchase_stamps_progressbar)
            }
        }

        private fun renderAccessibility(
            context: Context,
            model: Pair<BalanceAmounts, StampsBalance>,
            isSavingsPaused: Boolean,
            isBoosterActive: Boolean
        ) {
            //Hide the header and its children from accessibility
            binding.root.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            // All direct children are hidden first; the overlay and card are marked important
            // afterwards, so this order lets those later settings take effect.
            binding.root.children.forEach {
                it.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
            }

            //Header to be read in one focus
            binding.headerAccessibilityOverlay.contentDescription = context.getString(
                R.string.purchase_stamps_overview_header_content_description,
                PriceFormatter.format(model.first.priceFormatted),
                PriceFormatter.format(model.first.costFormatted),
                PriceFormatter.format(model.first.interestFormatted)
            )
            binding.headerAccessibilityOverlay.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

            //Stamps booklet
            val fullBooklets = model.second.collectedBooklets
            // The plural form is chosen by the booklet count, which also fills the format
            // argument.
            val stampBookletFullFormatted = context.resources.getQuantityString(
                R.plurals.purchase_stamps_overview_header_content_description_booklet_first,
                fullBooklets, fullBooklets
            )
            // Stamps still needed to fill the current booklet, e.g. max 10 and 7 collected gives
            // 3.
            val stampsToGo = model.second.stampBooklet.maxStamps - model.second.collectedStamps
            val stampBookletRemainingFormatted = context.resources.getQuantityString(
                R.plurals.purchase_stamps_overview_header_content_description_booklet_second,
                stampsToGo, stampsToGo
            )
            val savingsPausedFormatted = if (isSavingsPaused) context.getString(R.string.purchase_stamps_overview_header_content_description_saving_paused) else ""
            // The three parts are joined with no separator, and the paused part is empty when
            // saving is not paused.
            binding.balanceCardview.contentDescription = "$stampBookletFullFormatted$stampBookletRemainingFormatted$savingsPausedFormatted"
            binding.balanceCardview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

            // The switch description follows the booster state computed in bind, not the switch's
            // current checked state.
            binding.premiumBanner.switchSaveTwiceFaster.contentDescription = itemView.resources.getString(
                if (isBoosterActive) R.string.purchase_stamps_premium_booster_switcher_is_on_accessibility_text
                else R.string.purchase_stamps_premium_booster_switcher_is_off_accessibility_text
            )
        }
    }
}
