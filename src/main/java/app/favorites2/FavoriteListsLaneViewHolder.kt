/*
 * Binds one favourite-list tile in the carousel: a badge background, two lines of text and an
 * image that waits until the image view has dimensions. bind sets the text right away and hands a
 * FavoriteImageBinder to the shared measuring helper as its callback.
 */
package app.favorites2

import com.eldevex.albertheijn.R

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import android.view.LayoutInflater
import android.view.ViewGroup
import app.compose.recycler.BaseViewHolder
import app.helpers.ImageDimensionMeasureHelper
import favorites2.FavoriteListOverviewViewData

class FavoriteListsLaneViewHolder(
    private val binding: FavoriteLaneItemBinding,
    private val imageLoader: ImageDimensionMeasureHelper,
) : BaseViewHolder.TypedViewHolder<FavoriteListOverviewViewData>(binding.root) {

    /**
     * Fetched once per holder and reused on every bind. If it is null, the badge keeps its layout
     * background.
     */
    private val backgroundDrawable: Drawable? =
        ContextCompat.getDrawable(binding.root.context, R.drawable.draw_badget_background)

    override fun bind(item: FavoriteListOverviewViewData) = with(binding) {
        backgroundDrawable?.let { badgeContainer.background = it }

        // item.title goes into subtitleView and item.subtitle into titleView, each resolved
        // against that view's resources.
        subtitleView.text = item.title.resolve(subtitleView.resources)
        titleView.text = item.subtitle.resolve(titleView.resources)

        // A new binder is made on each bind, so the callback loads the image of the item it was
        // created for.
        imageLoader.awaitImageDimensions(
            favoriteLaneItemImage,
            FavoriteImageBinder(this, item)
        )
    }

    companion object {
        /** Inflates a favourite-list tile under [parent]; [imageLoader] is the delegate's shared measuring helper. */
        fun build(parent: ViewGroup, imageLoader: ImageDimensionMeasureHelper) = FavoriteListsLaneViewHolder(
            FavoriteLaneItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            imageLoader,
        )
    }
}
