/*
 * Renders the purchase-stamps balance header in a delegate-based list: it binds totals, stamp
 * counts and a progress bar from a ViewHolderModel, and on a first bind plays entrance animations.
 * All holders created by the delegate share its hasAnimated flag: onCreateViewHolder sets it to
 * false, and bind sets it to true after starting the progress animation, so later binds show
 * progress at once. The stamp animation needs real bounds, so bind either calls animateStamps
 * right away or waits for the first layout change. animateStamps then launches the work in the
 * holder's own coroutine scope. Each bind also rebuilds accessibility: the header's direct
 * children are hidden and two views carry combined descriptions.
 */
package nl.ah.appie.evlenia.overview.delegates

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.Resources
import android.graphics.BitmapFactory
import android.graphics.Point
import android.graphics.Rect
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.children
import androidx.core.view.isVisible
import com.eldevex.albertheijn.R
import dispatchers.AppDispatchers
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseViewHolder
import app.main.core.purchasestamps.data.model.PurchaseStampsBalanceModel
import app.main.core.util.format.PriceFormatter
import app.feature.evlenia.databinding.DorviRelBalanceHeaderBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

class DorviRelBalanceAdapterDelegate :
    AdapterDelegate<Any>(ViewHolderModel::class) {

    /**
     * Shared by every holder this delegate creates: while false, the next bind starts the progress
     * animation and schedules the stamp animation.
     */
    private var hasAnimated = false

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        DorviRelBalanceHeaderBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ).let { binding ->
            // marks this item so that no divider is drawn for it
            binding.root.tag = "no_divider"
            // A newly created holder turns the entrance animation back on for its first bind.
            hasAnimated = false
            return BalanceViewHolder(binding, this)
        }
    }

    /**
     * The class passed to AdapterDelegate and the type bind casts its argument to, so binding any
     * other object throws ClassCastException.
     */
    data class ViewHolderModel(
        val dorviRelBalanceModel: PurchaseStampsBalanceModel,
        val isSavingsPaused: Boolean
    )

    class BalanceViewHolder(
        private val binding: DorviRelBalanceHeaderBinding,
        private val delegate: DorviRelBalanceAdapterDelegate
    ) : BaseViewHolder(binding.root), CoroutineScope {

        /**
         * Parent of every coroutine launched from this holder; coroutineContext adds the main
         * dispatcher, so the stamp animation work starts on the main thread.
         */
        private val job = Job()

        override val coroutineContext: CoroutineContext = job + AppDispatchers.main

        init {
            // Stops running animations once the header leaves the window; job stays usable.
            binding.root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) = Unit
                override fun onViewDetachedFromWindow(v: View) {
                    job.cancelChildren()
                }
            })
        }

        private fun animateStamps(viewHolder: BalanceViewHolder, context: Context) {
            // The stamp region takes its horizontal extent from the two barriers and its vertical
            // extent from the root's top and bottom; for example, barriers at 16 and 344 with the
            // root at 0..400 give Rect(16, 0, 344, 400).
            val cardBounds = binding.root.run {
                Rect(binding.cardStartBarrier.left, top, binding.cardEndBarrier.right, bottom)
            }

            // Rect.isEmpty is true when the width or height is zero or negative, for example when
            // both barriers sit at the same x, so no animation is launched.
            if (cardBounds.isEmpty) {
                Timber.d("Stamp region is empty, not showing stamps!")
                return
            }

            // The stamp edge is 76dp on phone-sized devices and 88dp otherwise, converted with the
            // system display metrics; at density 2.0 a phone gets 152 px.
            val stampSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                when (context.resources.getBoolean(R.bool.device_is_phone_sized)) {
                    true -> 76f
                    false -> 88f
                },
                Resources.getSystem().displayMetrics
            ).toInt()

            // Raises the top anchor points above the card by one app bar height.
            val appBarHeight =
                context.resources.getDimensionPixelSize(R.dimen.app_bar_height)
            // Decoded once for each animateStamps call and passed to the animation as the stamp
            // image.
            val stampFull = BitmapFactory.decodeResource(
                context.resources,
                R.drawable.ic_purchase_stamps_stamp
            )

            // Anchor points around the card: five on phones and seven otherwise, some inset by
            // stampSize from the card edges. With top 100, bottom 500 and stampSize 152, the third
            // phone point is (left, 348) and the fifth has y = 500 - 114 = 386.
            val stampPoints = when (context.resources.getBoolean(R.bool.device_is_phone_sized)) {
                true ->
                    listOf(
                        Point(cardBounds.centerX(), cardBounds.top - appBarHeight),
                        Point(cardBounds.left, cardBounds.top + stampSize),
                        Point(cardBounds.left, cardBounds.bottom - stampSize),
                        Point(cardBounds.right, cardBounds.centerY() - stampSize),
                        Point(cardBounds.right, (cardBounds.bottom - stampSize * 0.75).toInt())
                    )
                false ->
                    listOf(
                        Point(cardBounds.left, cardBounds.top - appBarHeight),
                        Point(cardBounds.right - stampSize, cardBounds.top - appBarHeight),
                        Point(cardBounds.left, cardBounds.top + stampSize),
                        Point(cardBounds.left, cardBounds.bottom - stampSize),
                        Point(binding.root.left, cardBounds.centerY()),
                        Point(cardBounds.right, cardBounds.centerY() - stampSize),
                        Point(binding.root.right, cardBounds.bottom)
                    )
            }

            // One range lies wholly below zero and one wholly above, leaving out the band from -5
            // to 5.
            val verticalStampFlightBounds = listOf(
                -30.0..-5.0,
                5.0..30.0
            )

            // Launching on viewHolder puts the animation under this holder's job, so detaching the
            // header cancels it through cancelChildren.
            viewHolder.launch {
                stampsAnimation(
                    viewHolder, cardBounds, stampPoints, stampSize, verticalStampFlightBounds,
                    stampFull, context
                )
            }
        }

        /**
         * Expects a ViewHolderModel; it reads the shared flag before any text is set, so the
         * animation decision is made first.
         */
        override fun bind(dataObject: Any) {
            val viewHolderModel = dataObject as ViewHolderModel

            if (!delegate.hasAnimated) {
                // Animates at once only when the root is laid out with no pending layout;
                // otherwise the bounds read by animateStamps could still be zero.
                if (binding.root.run { isLaidOut && !isLayoutRequested }) {
                    animateStamps(this, binding.root.context)
                } else {
                    // The listener removes itself, so animateStamps runs only on the first layout
                    // change of the header.
                    binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View, l: Int, t: Int, r: Int, b: Int,
                            ol: Int, ot: Int, or: Int, ob: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            animateStamps(this@BalanceViewHolder, binding.root.context)
                        }
                    })
                }
            }

            val context = binding.root.context

            // Total, investment and interest are each formatted by PriceFormatter and placed into
            // the same price string resource.
            binding.balanceTotalValue.text =
                context.getString(
                    R.string.purchase_stamps_overview_price_format,
                    PriceFormatter.format(
                        viewHolderModel.dorviRelBalanceModel.amounts.total
                    )
                )
            binding.balanceInvestmentValue.text =
                context.getString(
                    R.string.purchase_stamps_overview_price_format,
                    PriceFormatter.format(
                        viewHolderModel.dorviRelBalanceModel.amounts.investment
                    )
                )
            binding.balanceInterestValue.text = context.getString(
                R.string.purchase_stamps_overview_price_format,
                PriceFormatter.format(viewHolderModel.dorviRelBalanceModel.amounts.interest)
            )
            val stampsModel = viewHolderModel.dorviRelBalanceModel.stamps
            binding.balanceStampsValue.text = "${stampsModel.stampCount}"
            binding.balanceStampsValueMax.text =
                context.getString(
                    R.string.purchase_stamps_overview_max_format,
                    stampsModel.bookletSize.max
                )
            // Shows the number of full booklets as plain text.
            binding.balanceTotalFullBookletsValue.text = stampsModel.fullBooklets.toString()

            // stamp progress
            binding.dorviRelCardProgressBar.max = stampsModel.bookletSize.max

            if (delegate.hasAnimated) {
                // immediately show progress
                binding.dorviRelCardProgressBar.progress =
                    viewHolderModel.dorviRelBalanceModel.stamps.stampCount
            } else {
                // Starts from 0 and animates up to stampCount over the platform's long animation
                // time with deceleration; for example, 30 stamps sweeps from 0 to 30.
                binding.dorviRelCardProgressBar.progress = 0
                ObjectAnimator.ofInt(
                    binding.dorviRelCardProgressBar,
                    "progress",
                    viewHolderModel.dorviRelBalanceModel.stamps.stampCount
                ).setDuration(binding.root.resources.getInteger(android.R.integer.config_longAnimTime).toLong()).apply {
                    interpolator = DecelerateInterpolator()
                    start()
                }

                // Set after starting, so any later bind by a holder of this delegate skips both
                // animations until a new holder is created.
                delegate.hasAnimated = true
            }

            val contentDescriptionText = generateContentDescriptionText(
                stampsModel = viewHolderModel.dorviRelBalanceModel,
                isPaused = viewHolderModel.isSavingsPaused,
                context = context
            )

            // The cast needs a ViewGroup root so that its direct children can be walked.
            val header = binding.root as ViewGroup

            // The header and its direct children are silenced so that the overlay and the card are
            // the parts that are read; deeper descendants are left as they are.
            header.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            header.children.forEach { child ->
                child.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }

            // The overlay announces total, investment and interest in one description.
            binding.headerAccessibilityOverlay.contentDescription =
                context.getString(
                    R.string.purchase_stamps_overview_header_content_description,
                    PriceFormatter.format(viewHolderModel.dorviRelBalanceModel.amounts.total),
                    PriceFormatter.format(viewHolderModel.dorviRelBalanceModel.amounts.investment),
                    PriceFormatter.format(viewHolderModel.dorviRelBalanceModel.amounts.interest),
                )
            binding.headerAccessibilityOverlay.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES

            // The card announces booklets, stamps to go and the paused state, built by
            // generateContentDescriptionText.
            binding.balanceCardview.contentDescription = contentDescriptionText
            binding.balanceCardview.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES

            binding.dorviRelCardPausedTextView.isVisible =
                viewHolderModel.isSavingsPaused

            // Both branches set alpha, so a rebind after a change of the paused state restores
            // full opacity; paused views drop to 40%.
            listOf(
                binding.balanceTotalFullBookletsTitle,
                binding.balanceTotalFullBookletsValue,
                binding.balanceStampsTitle,
                binding.balanceStampsValue,
                binding.balanceStampsValueMax,
                binding.dorviRelCardProgressBar,
            ).forEach { view ->
                view.alpha = if (viewHolderModel.isSavingsPaused) 0.4f else 1f
            }
        }

        // full booklets, stamps still to go and, when paused, the paused notice
        private fun generateContentDescriptionText(
            stampsModel: PurchaseStampsBalanceModel,
            isPaused: Boolean,
            context: Context
        ): String {
            // getQuantityString uses the count both to choose the plural form and as the format
            // argument.
            val fullBooklets = stampsModel.stamps.fullBooklets
            val fullBookletsText = context.resources.getQuantityString(
                R.plurals.purchase_stamps_overview_header_content_description_booklet_first,
                fullBooklets,
                fullBooklets
            )
            // For example, a booklet max of 49 with 30 stamps gives 19 stamps to go.
            val stampsToGo = stampsModel.stamps.bookletSize.max - stampsModel.stamps.stampCount
            val stampsToGoText = context.resources.getQuantityString(
                R.plurals.purchase_stamps_overview_header_content_description_booklet_second,
                stampsToGo,
                stampsToGo
            )
            // An empty string when not paused, so the concatenation adds nothing.
            val pausedText =
                if (isPaused) context.getString(R.string.purchase_stamps_overview_header_content_description_saving_paused) else ""
            // The parts are joined with no separator, so any spacing comes from the string
            // resources themselves.
            return fullBookletsText + stampsToGoText + pausedText
        }
    }
}
