/*
 * Shows a screen where the user picks an amount from the current stamp or point balance of a
 * campaign and gifts it. onCreate wires the layout, the view model and the analytics from the
 * campaign model passed in the intent. It then loads the campaign image off the main thread and
 * scatters copies of it around the amount picker. The view model's loading state locks the picker
 * and button, and any gifting result closes the screen. All coroutines run on the activity's own
 * Job, which onDestroy cancels.
 */
package nl.ah.appie.component.stamps.gifting

import analytics.AnalyticsManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.ViewModelProvider
import args.Args
import balance.BalanceType
import base.BaseActivity
import colors.ColorStateLists
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldevex.albertheijn.R
import dagger.internal.MapBuilder
import databinding.StampProgramGiftingActivityBinding
import di.DigitalStampsComponentHolder
import dispatchers.AppDispatchers
import effectcolors.EdgeEffectColors
import effects.EdgeEffectFactory
import events.StampGiftingEvent
import factory.MultiViewModelFactory
import factory.SharedViewModel
import images.ImageSelector
import injection.AppComponent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.math.max
import kotlin.math.min
import kotlin.random.Random
import model.StampCampaignGiftingModel
import screens.StampGiftingOpenedEvent
import setup.ActivitySetup
import units.DisplayUnits
import viewmodel.StampCampaignGiftingViewModel

class StampCampaignGiftingActivity : BaseActivity(), CoroutineScope {

    /**
     * Parent of every coroutine started here; cancelling it in onDestroy stops a pending image
     * load or stamp placement once the activity is gone.
     */
    private val job = Job()

    override val coroutineContext: CoroutineContext
        get() = AppDispatchers.main + job

    lateinit var analyticsManager: AnalyticsManager

    /**
     * NONE mode skips locking, which holds only while the binding is touched on the main thread
     * alone.
     */
    private val binding by lazy(LazyThreadSafetyMode.NONE) {
        StampProgramGiftingActivityBinding.inflate(layoutInflater)
    }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The lambda is read lazily on first access, so viewModelFactory must be assigned by
     * injectDependencies before viewModel is touched; otherwise the lateinit read throws.
     */
    private val viewModel by viewModels<StampCampaignGiftingViewModel> {
        viewModelFactory
    }

    lateinit var stampCampaignGiftingModel: StampCampaignGiftingModel

    private val edgeEffectFactoryHolder = EdgeEffectFactory()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Must come before the viewModel calls below, because they are what first build the view
        // model through the injected factory.
        injectDependencies()

        val args = Args(intent)
        stampCampaignGiftingModel = (args.model as StampCampaignGiftingModel)
        viewModel.setModel(stampCampaignGiftingModel)
        viewModel.isLoading.observe(this, this::showTransferSpinner)
        // The emitted value is ignored: any gifting result closes the screen.
        viewModel.giftingResult.observe(this) { finish() }

        with(edgeEffectFactoryHolder) {
            // Colors are set before the factory is attached to the scroll container below, so its
            // edge effects use the campaign colors.
            edgeEffectColors = EdgeEffectColors(
                stampCampaignGiftingModel.headerColor,
                stampCampaignGiftingModel.chevronColor,
                stampCampaignGiftingModel.headerTextColor
            )
        }

        with(binding) {
            scrollContainer.setEdgeEffectFactory(edgeEffectFactoryHolder)
            setSupportActionBar(toolbar)
            title = stampCampaignGiftingModel.name
            giftingButton.setOnClickListener {
                onGiftButtonClicked()
            }
        }

        with(binding) {
            // A missing balance counts as zero, for the label and for the plural choice alike.
            val currentStamps = stampCampaignGiftingModel.currentBalance ?: 0

            balanceContainer.setBackgroundColor(stampCampaignGiftingModel.headerColor)
            balanceAmount.text = currentStamps.toString()
            balanceDescription.text = resources.getQuantityString(
                when (stampCampaignGiftingModel.balanceType) {
                    BalanceType.STAMP -> R.plurals.stamps
                    BalanceType.POINT -> R.plurals.points
                },
                currentStamps
            )
            // Joins number and unit, for example "12" and "stamps" into "12 stamps", so it is read
            // as one phrase.
            balanceContainer.contentDescription = balanceAmount.text.toString() + " " + balanceDescription.text

            giftingCardsTitle.visibility =
                if (stampCampaignGiftingModel.cardsRemaining > 0) View.VISIBLE else View.GONE
            // cardsRemaining is passed twice: once to choose the plural form and once as the
            // format argument.
            giftingCardsTitle.text = resources.getQuantityString(
                R.plurals.stamps_detail_full_cards,
                stampCampaignGiftingModel.cardsRemaining,
                stampCampaignGiftingModel.cardsRemaining
            )

            // With no loose stamps the description is just the card title; otherwise the title,
            // the leftover count and the balance unit are formatted into a longer sentence.
            giftingCardsTitle.contentDescription = when (stampCampaignGiftingModel.stampsRemaining) {
                0 -> giftingCardsTitle.text
                else -> resources.getString(
                    R.string.stamps_full_cards_plus_stamps_content_description,
                    giftingCardsTitle.text,
                    stampCampaignGiftingModel.stampsRemaining,
                    balanceDescription.text
                )
            }

            giftingCardsTitle.setTextColor(stampCampaignGiftingModel.headerColor)
            giftingHintStampsPerCard.text = getGiftingString(
                R.string.stamps_gift_stamps_per_card,
                R.string.stamps_gift_points_per_card,
                stampCampaignGiftingModel.amountOfStampsToFillSeldeNex
            )
            giftingHintStampsPerCard.setTextColor(stampCampaignGiftingModel.headerColor)
            giftingHintText.setTextColor(stampCampaignGiftingModel.headerColor)
            with(giftingAmount) {
                // The picker starts at 1 and is capped at the balance or 999, whichever is lower;
                // a balance of 1500 gives a range of 1 to 999.
                value = 1
                minValue = 1
                maxValue = min(stampCampaignGiftingModel.currentBalance ?: 0, 999)
                setTextColor(stampCampaignGiftingModel.headerColor)
            }

            // The first state matches a disabled button, so it gets the inactive color; the empty
            // array matches every other state and gives the tertiary color.
            val states = arrayOf(
                intArrayOf(-android.R.attr.state_enabled),
                intArrayOf()
            )

            val colors = intArrayOf(
                ResourcesCompat.getColor(resources, R.color.blueberry_accent_neutral_inactive, null),
                ResourcesCompat.getColor(resources, R.color.blueberry_foreground_tertiary, null)
            )

            giftingButton.setTextColor(ColorStateList(states, colors))

            giftingButton.backgroundTintList = ColorStateLists.fromColor(stampCampaignGiftingModel.headerColor)

            // 88dp converted to pixels, used both as the requested image size and, in showStamps,
            // as the size of each stamp.
            val size = DisplayUnits.convert(TypedValue.COMPLEX_UNIT_DIP, 88f).toInt()
            val options = RequestOptions.fitCenterTransform().override(size, size)

            val image = ImageSelector.select(stampCampaignGiftingModel.imageUrl, size, size)

            val imageUrl = image?.url

            // A null bitmap, from a failed load, leaves the stamp area empty. Posting defers
            // showStamps to a later main-thread message, since it reads view bounds that are only
            // known after layout.
            val imageTarget: (Bitmap?) -> Unit = { stampBitmap ->
                if (stampBitmap != null) {
                    giftingStampsContainer.post { showStamps(stampBitmap) }
                }
            }

            // submit().get() blocks until the image is ready, so it runs on the IO dispatcher.
            // runCatching turns any load failure into null instead of a crash.
            val bitmap = async(AppDispatchers.io) {
                runCatching {
                    Glide.with(this@StampCampaignGiftingActivity)
                        .asBitmap()
                        .load(imageUrl)
                        .apply(options)
                        .submit(size, size)
                        .get()
                }.getOrNull()
            }

            launch {
                // Resumes on the main dispatcher of this scope, so the callback runs on the UI
                // thread.
                imageTarget(bitmap.await())
            }

            giftingHintText.text = getGiftingString(
                R.string.stamps_gift_quantity_stamps_message,
                R.string.stamps_gift_quantity_points_message
            )
            giftingButton.text = getGiftingString(
                R.string.stamps_gift_button_stamps_text,
                R.string.stamps_gift_button_points_text
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The ENTER and EXIT callbacks bracket the handler; the finally block makes EXIT run on
        // both the home branch and the super call, even if one throws.
        com.dynatrace.android.callback.Callback.onOptionsItemSelected_ENTER(item)
        try {
            return when (item.itemId) {
                android.R.id.home -> {
                    onBackPressed()
                    true
                }
                else -> super.onOptionsItemSelected(item)
            }
        } finally {
            com.dynatrace.android.callback.Callback.onOptionsItemSelected_EXIT()
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Falls back to 1, the picker's minimum, when no amount was saved.
        binding.giftingAmount.value = savedInstanceState.getInt(STATE_ITEM_AMOUNT, 1)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_ITEM_AMOUNT, binding.giftingAmount.value)
    }

    override fun onStart() {
        super.onStart()
        analyticsManager.trackEvent(
            StampGiftingOpenedEvent(stampCampaignGiftingModel.id)
        )
    }

    override fun onDestroy() {
        job.cancel()
        super.onDestroy()
    }

    /**
     * Tracks the chosen amount as text, then asks the view model to gift the same amount as a
     * number.
     */
    private fun onGiftButtonClicked() {
        analyticsManager.trackEvent(
            StampGiftingEvent(
                stampCampaignGiftingModel,
                binding.giftingAmount.value.toString()
            )
        )
        viewModel.giftStamps(binding.giftingAmount.value)
    }

    // Splits the free space above and beside the gifting amount into areas and places the stamp image in them.
    private fun showStamps(bitmap: Bitmap) {
        // The region spans the container's width, from its top down to the top of the amount
        // picker.
        val stampRegion = Rect(
            binding.giftingStampsContainer.left,
            binding.giftingStampsContainer.top,
            binding.giftingStampsContainer.right,
            binding.giftingAmount.top
        )
        if (stampRegion.isEmpty) {
            timber.log.Timber.w("Stamp region is empty, not showing stamps!")
        } else {
            // Same 88dp stamp size as the image request in onCreate.
            val stampSize = DisplayUnits.convert(TypedValue.COMPLEX_UNIT_DIP, 88f).toInt()
            // The narrower of the two gaps between the container edges and the barriers, so both
            // side areas get the same width.
            val sideSpace = min(
                binding.giftingLeftBarrier.left,
                stampRegion.right - binding.giftingRightBarrier.right
            )
            val regionWidth = stampRegion.width()
            val balanceBottom = binding.balanceContainer.bottom
            val top = stampRegion.top
            val halfStampSize = stampSize / 2
            // The top areas end half a stamp above the bottom of the balance header.
            val topAreaHeight = balanceBottom - top - halfStampSize
            // For example, a region 1000 px wide gives columns 200 px wide; columns 0, 1, 3 and 4
            // cover 0–200, 200–400, 600–800 and 800–1000.
            val columnWidth = regionWidth.toFloat() / 5

            // The middle column is left free
            val topAreas = (0 until 5).mapNotNull { column ->
                if (column == 2) {
                    null
                } else {
                    Rect(
                        (column * columnWidth).toInt(),
                        top,
                        ((column + 1) * columnWidth).toInt(),
                        topAreaHeight + top
                    )
                }
            }

            val width = stampRegion.width()
            // Side areas run from the card title down to the amount picker.
            val sideHeight = binding.giftingAmount.top - binding.giftingCardsTitle.top
            val sideTop = binding.giftingCardsTitle.top
            // Clamped to at least 1 so each side area keeps a positive width even when the gap is
            // narrower than half a stamp.
            val sideWidth = max(sideSpace - halfStampSize, 1)
            val sideAreas = listOf(
                Rect(0, sideTop, sideWidth, sideHeight + sideTop),
                Rect(width - sideWidth, sideTop, width, sideHeight + sideTop)
            )

            // Four top areas plus two side areas give six stamps, one per area.
            launch {
                (topAreas + sideAreas).forEach { area ->
                    val stampView = ImageView(this@StampCampaignGiftingActivity)
                    stampView.setImageBitmap(bitmap)
                    // Random offset so the stamp stays inside its area: an area 100 px wide with
                    // 88 px stamps gives nextInt(12), an offset of 0 to 11. When the area is
                    // narrower than a stamp the bound is 1 and the offset is always 0.
                    val x = area.left + Random.nextInt(max(area.width() - stampSize, 1))
                    val y = area.top + Random.nextInt(max(area.height() - stampSize, 1))
                    // Converts to coordinates relative to the stamp container, which the added
                    // views are positioned in.
                    stampView.x = (x - stampRegion.left).toFloat()
                    stampView.y = (y - stampRegion.top).toFloat()
                    binding.giftingStampsContainer.addView(
                        stampView,
                        FrameLayout.LayoutParams(stampSize, stampSize)
                    )
                }
            }
        }
    }

    /**
     * While loading, the button shows its spinner and the picker is locked, so the amount cannot
     * change during a transfer. When loading ends, the picker is unlocked and takes focus again.
     */
    private fun showTransferSpinner(showSpinner: Boolean) = with(binding) {
        when (showSpinner) {
            true -> {
                giftingButton.setLoading(true)
                giftingAmount.isEnabled = false
            }
            else -> {
                giftingButton.setLoading(false)
                giftingAmount.apply {
                    isEnabled = true
                    requestFocus()
                }
            }
        }
    }

    /**
     * Chooses the stamp or the point wording by the campaign's balance type and formats it with
     * any given arguments. Here the per-card count is the only argument ever passed.
     */
    private fun getGiftingString(stampString: Int, pointsString: Int, vararg formatArgs: Any) = resources.getString(
        when (stampCampaignGiftingModel.balanceType) {
            BalanceType.STAMP -> stampString
            BalanceType.POINT -> pointsString
        },
        *formatArgs
    )

    /**
     * Builds the analytics manager and a view model factory that serves the shared and the gifting
     * view models, then runs the common activity setup.
     */
    private fun injectDependencies() {
        val stampsComponent = DigitalStampsComponentHolder.digitalStampsComponent
            .stampGiftingComponent() as AppComponent.StampGiftingComponentImpl
        analyticsManager = AnalyticsManager(
            stampsComponent.appComponent.provideTracker.get(),
            stampsComponent.appComponent.legacyMemberRepository.get()
        )

        viewModelFactory = MultiViewModelFactory(
            MapBuilder.newMapBuilder<Class<*>, Any>(2)
                .put(SharedViewModel::class.java, stampsComponent.appComponent.multiViewModelFactory)
                .put(StampCampaignGiftingViewModel::class.java, stampsComponent.stampCampaignGiftingViewModelProvider)
                .build()
        )

        ActivitySetup.setUp(this)
    }

    companion object {
        private const val STATE_ITEM_AMOUNT = "state_amount"
    }
}
