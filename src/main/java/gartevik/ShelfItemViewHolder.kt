/*
 * Binds a shelf item model to its view. It sets the title text and the image's accessibility
 * description, loads the image once the image view has been measured, and forwards taps to an
 * optional callback through a throttled listener. Each bind replaces the click listener with one
 * that captures the current item.
 */
package gartevik

import shelfitem.ShelfItemModel
import databinding.ShelfBinding
import android.view.View
import app.compose.recycler.BaseViewHolder
import app.helpers.ContextUtils
import app.helpers.ImageDimensionMeasureHelper
import app.ui.click.ThrottledClickListener
import image.source.ImageSource

class ShelfItemViewHolder<T: ShelfItemModel>(
    private val binding: ShelfBinding,
    private val childImageViewDimensionMeasureHelper: ImageDimensionMeasureHelper,
    private val onItemClick: ((T) -> Unit)?
) : BaseViewHolder.TypedViewHolder<T>(binding.root) {

    override fun bind(item: T) {
        val title = item.getTitle()
        binding.title.text = title.resolve(binding.root.resources)
        val titleString = title.resolve(binding.root.resources)
        val imageView = binding.garteVikImage
        imageView.contentDescription = titleString

        // The image is loaded once the measured size of the image view is known.
        childImageViewDimensionMeasureHelper.measure(imageView) { width: Int, height: Int ->
            val imageSource = item.imageSource()
            // The image is set only while the view's context reports a live activity; otherwise
            // the measured result is dropped.
            if (ContextUtils.isActivityAlive(imageView.context)) {
                when (imageSource) {
                    is ImageSource.Resource -> {
                        imageView.setImageResource(imageSource.resId)
                    }
                    is ImageSource.Urls -> {
                        // The measured width and height let pickUrl choose one of several URLs.
                        val source = imageSource.pickUrl(width, height)
                        imageView.loadSquareImage(source.url)
                    }
                    is ImageSource.Url -> {
                        imageView.loadSquareImage(imageSource.url)
                    }
                }
            }
        }

        binding.root.setOnClickListener(object : ThrottledClickListener() {
            override fun onThrottledClick(v: View) {
                // When onItemClick is null, taps do nothing.
                onItemClick?.invoke(item)
            }
        })
    }

}
