/*
 * Displays a stamp card as a rounded, tinted card that is also its own coroutine scope. loadImages
 * sizes both images to one grid cell, starts the primary and secondary loads in parallel on the
 * background context, then awaits both on the view's dispatcher and binds them. Detaching from the
 * window cancels those coroutines and the registered loaders. updateGridAlignment sets each grid
 * child's width to the cell width and, for small stamp counts, its column alignment.
 * CachedImageCreator keeps the last image made for a given size so a repeated request at that size
 * is not rebuilt.
 */
package nl.ah.appie.stamps.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.GridLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.eldevex.albertheijn.R
import app.common.core.data.image.ImageUrls
import app.common.core.data.stamps.api.model.StampInfo
import app.common.core.stamps.card.BitmapCreator
import app.common.core.stamps.card.DrawableCreator
import app.common.core.stamps.card.ImageLoadTask
import app.common.core.stamps.card.ImageLoader
import app.common.core.stamps.card.LoadCallback
import app.common.core.stamps.card.awaitAndBind
import app.common.core.stamps.card.loadPrimaryImage
import app.common.core.stamps.card.loadSecondaryImage
import app.common.core.stamps.databinding.StampCardViewBinding
import app.common.core.stamps.domain.model.StampCardModel
import dispatchers.AppDispatchers
import h1.g.a.o.g
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.util.Random
import z2.b.h.m

class StampCardView : CardView, CoroutineScope {

    /**
     * Parent of every coroutine started through this view, so cancelling its children stops all
     * pending image work.
     */
    private val job = Job()
    override val coroutineContext: CoroutineContext = job + AppDispatchers.dispatcher
    private val imageLoaders = mutableListOf<ImageLoader>()
    /**
     * Each wrapper reuses the image made for the last requested width and height.
     */
    private val bitmapCreator = CachedImageCreator(BitmapCreator(context))
    private val drawableCreator = CachedImageCreator(DrawableCreator(this, context))
    private val binding: StampCardViewBinding

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, 0) {
        binding = StampCardViewBinding.inflate(LayoutInflater.from(context), this)
        setRadius(resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat())
        background.setTint(ResourcesCompat.getColor(resources, R.color.salmiak_min4, null))

        isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    /**
     * Checks run in order, so a full card shows the full text even when it is also redeemable, and
     * a card with 10 of 10 stamps never reaches the reward or empty texts.
     */
    fun getInfoText(stampCard: StampCardModel): String {
        return with(context) {
            when {
                stampCard.stampCount == stampCard.maxStamps -> getString(R.string.stamps_card_info_text_full)
                stampCard.info.state == StampInfo.State.REDEEMABLE -> getString(R.string.stamps_empty_text_redeemable)
                stampCard.info.rewardCount != 0 -> {
                    stampCard.info.pointsText
                }
                else -> stampCard.info.emptyText
            }
        }
    }

    fun cancelLoads() {
        imageLoaders.forEach { it.job.cancel() }
        // Only the children are cancelled, so the job stays active and a later loadImages can
        // still launch on this scope.
        job.cancelChildren()
    }

    override fun onDetachedFromWindow() {
        cancelLoads()
        // Cleared after cancelling, so a view that is attached again starts with no stale loaders.
        imageLoaders.clear()
        super.onDetachedFromWindow()
    }

    class CachedImageCreator<T>(private val creator: suspend (width: Int, height: Int) -> T) {

        private val mutex = Mutex()
        private var cachedImage: T? = null
        private var width = 0
        private var height = 0

        /**
         * The mutex serialises callers, so concurrent requests for the same size share one
         * creation. A cached image is returned only when both width and height match; otherwise
         * the creator runs and its result and size replace the cache. A null result is stored but
         * never matches, so the next call creates again.
         */
        suspend fun getImage(width: Int, height: Int): T? {
            mutex.withLock {
                return cachedImage
                    ?.takeIf { this.width == width && this.height == height }
                    ?: creator(width, height)
                        .also {
                            cachedImage = it
                            this.height = height
                            this.width = width
                        }
            }
        }
    }

    private fun getBestImageSize(): Int {
        return getGridCellWidth()
    }

    /**
     * Before the grid has been laid out its width is 0, giving a size of zero or less. Example:
     * width 600, padding 20 and 20, 5 columns gives (600 - 40) / 5 = 112, and integer division
     * drops any remainder.
     */
    private fun getGridCellWidth(): Int {
        val horizontalPadding = binding.grid.run { paddingStart + paddingEnd }
        return (binding.grid.width - horizontalPadding) / binding.grid.columnCount
    }

    companion object {
        private val random: Random = Random()

        fun loadImages(view: StampCardView, stampCard: StampCardModel) {
            val imageSize = view.getBestImageSize()

            // Either URL is null when no URL for this size comes back, and the null is passed on
            // to the loader.
            val primaryImageUrl = ImageUrls.forSize(stampCard.primaryImage, width = imageSize, height = imageSize)?.url
            val secondaryImageUrl =
                ImageUrls.forSize(stampCard.secondaryImage, width = imageSize, height = imageSize)?.url

            val loadCallback = LoadCallback(view, stampCard)
            val task = ImageLoadTask<StampCardModel>(view, loadCallback)
            val requestOptions = g.G().s(imageSize, imageSize) as g
            // Both loads are children of the view's job, so cancelLoads or detaching stops them.
            val loadPrimary = view.async(AppDispatchers.backgroundContext) {
                loadPrimaryImage(view, imageSize, imageSize, requestOptions, primaryImageUrl)
            }
            val loadSecondary = view.async(AppDispatchers.backgroundContext) {
                loadSecondaryImage(view, imageSize, imageSize, requestOptions, secondaryImageUrl)
            }

            // Binding waits on the view's dispatcher until both loads finish.
            view.launch { task.awaitAndBind(loadPrimary, loadSecondary) }
        }

        fun updateGridAlignment(
            view: StampCardView,
            stampCount: Int
        ) {
            val cellWidth = view.getGridCellWidth()
            with(view.binding.grid) {
                // Every child gets the cell width, but its column spec is replaced only when there
                // are at most 3 stamps.
                for (childIndex in 0 until childCount) {
                    with(getChildAt(childIndex)) {
                        (layoutParams as GridLayout.LayoutParams)
                            .apply {
                                width = cellWidth
                                if (stampCount <= 3) {
                                    // With 5 columns and 3 stamps this is 3; with 2 stamps it is
                                    // 2, and 0 stamps gives 0, so every child falls to LEFT.
                                    val colsToFill = stampCount % columnCount
                                    // Int.MIN_VALUE is GridLayout.UNDEFINED, so the grid places
                                    // the child itself; it spans one column with weight 1.
                                    val alignment = GridLayout.spec(
                                        Int.MIN_VALUE,
                                        1,
                                        when {
                                            stampCount % 2 == 0 -> {
                                                // Align children left or right depending on the count
                                                when {
                                                    // With 2 stamps and 5 columns, child 0 is aligned
                                                    // RIGHT and child 1 LEFT.
                                                    childIndex < colsToFill / 2 -> GridLayout.RIGHT
                                                    else -> GridLayout.LEFT
                                                }
                                            }
                                            else -> {
                                                // With 3 stamps, center is 1: child 1 is CENTER,
                                                // child 0 RIGHT and child 2 LEFT.
                                                val center = floor(colsToFill / 2.0).toInt()
                                                when {
                                                    childIndex % columnCount == center -> GridLayout.CENTER
                                                    childIndex % columnCount < colsToFill / 2 -> GridLayout.RIGHT
                                                    else -> GridLayout.LEFT
                                                }
                                            }
                                        },
                                        1f
                                    )
                                    columnSpec = alignment
                                }
                            }
                            .also { layoutParams = it }
                    }
                }
            }
        }
    }

    class SquareCardView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        m(context, attrs, defStyleAttr) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // The height is set to the width measured by super.onMeasure, so the card is always
            // square.
            setMeasuredDimension(measuredWidth, measuredWidth)
        }
    }
}
