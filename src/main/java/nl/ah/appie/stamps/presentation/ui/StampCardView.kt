/*
 * Shows a stamp card whose grid of stamp cells is sized and filled by the companion helpers. The
 * view is its own coroutine scope on the main dispatcher. loadCellImages fetches the filled and
 * empty images in the background as children of that scope, then hands both to StampImagesBinder
 * on the main dispatcher. Detaching cancels those children and every cell job. The grid cell width
 * comes from the grid's width, padding and column count, and it sets both the requested image size
 * and each cell's width.
 */
package nl.ah.appie.stamps.presentation.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.GridLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.o_2
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import ch0.StampCardData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.eldevex.albertheijn.R
import ct.ImageSelection
import java.util.Random
import kotlin.coroutines.CoroutineContext
import kotlin.math.floor
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import lh0.StampCell
import lh0.StampImagesBinder
import nj0.AppDispatchers
import nw.StampCardViewBinding

/**
 * Shows a stamp card with a card count, a grid of stamp images and an info text.
 */
class StampCardView(
    context: Context,
    attrs: AttributeSet?,
) : CardView(context, attrs, 0), CoroutineScope {

    val binding: StampCardViewBinding

    /**
     * The stamp cells currently shown in the grid.
     */
    val cells: MutableList<StampCell> = mutableListOf()

    /**
     * Creates images with [creator] and reuses the last one as long as the requested size stays the same.
     */
    class CachedImageCreator<T>(val creator: suspend (Int, Int) -> T) {
        val mutex = Mutex()
        var cachedWidth = 0
        var cachedHeight = 0
        var cachedImage: T? = null

        // Holds the mutex for the whole call, so a second caller asking for the same size waits
        // and then gets the first caller's image instead of creating another. A different size
        // replaces the cache. If creator throws, the finally still unlocks and the old cache
        // stays.
        suspend fun getImage(width: Int, height: Int): T {
            mutex.lock()
            try {
                cachedImage?.also {
                    if (cachedWidth == width && cachedHeight == height) {
                        return it
                    }
                }
                return creator(width, height).also {
                    cachedImage = it
                    cachedWidth = width
                    cachedHeight = height
                }
            } finally {
                mutex.unlock()
            }
        }
    }

    val bitmapCreator: CachedImageCreator<Bitmap> = CachedImageCreator { width, height ->
        ContextCompat.getDrawable(context, R.drawable.ic_stamp)!!.toBitmap(width, height)
    }

    /**
     * Builds its drawable from bitmapCreator, so the drawable and its bitmap are each made once
     * per size; two 70x70 requests return the same drawable.
     */
    val drawableCreator: CachedImageCreator<BitmapDrawable> = CachedImageCreator { width, height ->
        BitmapDrawable(context.resources, bitmapCreator.getImage(width, height))
    }

    val job: CompletableJob =
        o_2.b(null, 1)
    /**
     * Main dispatcher plus this job: coroutines launched on the view run on the UI thread unless
     * given another dispatcher, and all are reachable through cancelChildren.
     */
    override val coroutineContext: CoroutineContext = job + AppDispatchers.main

    private fun getBestImageSize(): Int {
        return getGridCellWidth()
    }

    /**
     * Gives the integer share of the grid's inner width per column. For example, width 300,
     * padding 10 + 10 and 4 columns give (300 - 20) / 4 = 70 pixels.
     */
    private fun getGridCellWidth(): Int {
        return ((binding.grid.width - (binding.grid.paddingStart + binding.grid.paddingEnd)) /
                binding.grid.columnCount)
    }

    fun cancelCellJobs() {
        cells.forEach {
            it.job.cancel()
        }
    }

    /**
     * A full card wins over every other state. Otherwise, details.state 3 gives the redeemable
     * text. A balance that is null or nonzero gives infoText, and a balance of exactly 0 gives
     * emptyText.
     */
    fun buildInfoText(program: StampCardData): String? {
        return if (program.stampCount == program.cardSize) {
            context.getString(R.string.stamps_card_info_text_full)
        } else {
            val details = program.details
            if (details.state == 3) {
                context.getString(R.string.stamps_empty_text_redeemable)
            } else {
                val balance = details.balance
                if (balance == null || balance != 0) program.details.infoText else program.details.emptyText
            }
        }
    }

    override fun onDetachedFromWindow() {
        cancelCellJobs()
        // Cell jobs are cancelled one by one first, then cancelChildren stops the image loads from
        // loadCellImages. The scope's own job stays active, so the view can load again after
        // reattaching.
        job.cancelChildren()
        cells.clear()
        super.onDetachedFromWindow()
    }

    init {
        inflate(context, R.layout.stamp_card_view, this)
        binding = StampCardViewBinding.bind(this)

        setRadius(
            resources.getDimensionPixelSize(
                R.dimen.card_corner_radius
            ).toFloat()
        )
        background.setTint(
            ResourcesCompat.getColor(
                resources,
                R.color.blueberry_background_primary,
                null
            )
        )

        isFocusableInTouchMode = true
        importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
    }

    class SquareImageView(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
    ) : AppCompatImageView(context, attrs, defStyleAttr) {

        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            // Replaces the measured height with the measured width, so the image is square at any
            // width the grid gives it.
            super.setMeasuredDimension(measuredWidth, measuredWidth)
        }
    }

    companion object {
        fun Random.randomFloat(start: Float, endExclusive: Float): Float {
            // Scales nextFloat, which lies in [0, 1), into [start, endExclusive). For example,
            // start 0.9, end 1.1 and nextFloat 0.5 give 1.0.
            return (endExclusive - start) * nextFloat() + start
        }

        val RANDOM: Random = Random()

        fun loadCellImages(
            view: StampCardView,
            program: StampCardData,
        ) {
            // The cell width serves as the square target size for choosing and decoding both
            // images. A grid not yet laid out has width 0.
            val bestImageSize = view.getBestImageSize()
            val filledUrl = ImageSelection.bestFit(
                program.filledImages, bestImageSize, bestImageSize)?.url

            val emptyUrl = ImageSelection.bestFit(
                program.emptyImages,
                bestImageSize,
                bestImageSize
            )?.url

            val onImagesLoaded = StampImagesBinder(view, program)

            val glideSize = RequestOptions.fitCenterTransform()
                .override(
                    bestImageSize,
                    bestImageSize
                )

            // submit().get() blocks until Glide finishes, hence the background dispatcher. Both
            // asyncs start before either is awaited, so the two loads run at once. A missing URL
            // yields a null bitmap rather than a request.
            val filledImage = view.async(AppDispatchers.background) {
                filledUrl?.let {
                    Glide.with(view).asBitmap().apply(glideSize).load(it)
                        .submit(bestImageSize, bestImageSize).get()
                }
            }
            val emptyImage = view.async(AppDispatchers.background) {
                emptyUrl?.let {
                    Glide.with(view).asBitmap().apply(glideSize).load(it)
                        .submit(bestImageSize, bestImageSize).get()
                }
            }

            // Runs in the view's main-dispatcher scope, so the binder touches views on the UI
            // thread, and detaching cancels this wait too.
            view.launch {
                onImagesLoaded(filledImage.await(), emptyImage.await())
            }
        }

        fun updateGridAlignment(
            view: StampCardView,
            loyaltyCardCount: Int,
        ) {
            val gridCellWidth = view.getGridCellWidth()

            val grid = view.binding.grid

            val size = grid.childCount
            if (size > 0) {
                var i = 0
                while (true) {
                    val child = grid.getChildAt(i)

                    val params = child.layoutParams as GridLayout.LayoutParams
                    params.width = gridCellWidth

                    // Alignment changes only for three cards or fewer; larger counts keep their
                    // column specs and only get the width.
                    if (loyaltyCardCount <= 3) {
                        val columnCount = view.binding.grid.columnCount
                        // With 3 cards and 5 columns, rowCount is 3 and the odd branch applies.
                        // floor(3 / 2.0) = 1, so cell 1 is centred, cell 0 aligns right and cell 2
                        // aligns left. With 2 cards, cell 0 aligns right and cell 1 aligns left.
                        val rowCount = loyaltyCardCount % columnCount
                        val childRowId = i % columnCount
                        params.columnSpec = GridLayout.spec(
                            GridLayout.UNDEFINED,
                            1,
                            if (loyaltyCardCount % 2 == 0) {
                                // Even count: split the cells around the middle
                                if (i < rowCount / 2) {
                                    GridLayout.RIGHT
                                } else GridLayout.LEFT
                            } else if (childRowId == floor(rowCount / 2.0).toInt()) {
                                // Uneven count: the middle cell is centered
                                GridLayout.CENTER
                            } else if (childRowId < rowCount / 2) {
                                GridLayout.RIGHT
                            } else GridLayout.LEFT,
                            1f
                        )
                    }

                    child.layoutParams = params
                    // Visits indices 0 to size - 1; the size > 0 check above keeps an empty grid
                    // from reading child 0.
                    if (i + 1 >= size) {
                        break
                    } else {
                        i++
                    }
                }
            }
        }


    }
}
