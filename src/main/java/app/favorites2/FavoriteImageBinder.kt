/*
 * Loads a favourite list's image into its tile once the tile's image view has been measured, since
 * the holder passes an instance of this class to the measuring helper as its callback. The
 * background is shown first. A missing image or a dead activity then ends the work. A null or
 * empty URL falls back to the local drawable, and any other URL is loaded through Glide.
 */
package app.favorites2

import com.eldevex.albertheijn.R

import android.view.View
import app.helpers.ContextUtils
import favorites2.FavoriteListOverviewViewData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

class FavoriteImageBinder(
    private val binding: FavoriteLaneItemBinding,
    private val item: FavoriteListOverviewViewData,
) : (Int, Int) -> Unit {

    override fun invoke(imageWidth: Int, imageHeight: Int) {
        binding.favoriteLaneItemImageBackground.visibility = View.VISIBLE

        // The background stays visible even with no image, because it was made visible before this
        // early return.
        val image = item.image ?: return
        val view = binding.favoriteLaneItemImage
        // Returns before Glide is asked to load into a view whose activity is no longer alive, so
        // the view keeps whatever it showed before.
        if (!ContextUtils.isActivityAlive(view.context)) return

        // Only null and the exact empty string use the drawable directly. A URL of spaces still
        // goes to Glide, where the same drawable serves as the error image on a failed load.
        when (val imageUrl = image.url) {
            null -> view.setImageResource(R.drawable.customer_profile)
            "" -> view.setImageResource(R.drawable.customer_profile)
            else -> Glide
                .with(view.context)
                .load(imageUrl)
                .apply(
                    RequestOptions()
                        .centerCrop()
                        .placeholder(R.drawable.customer_profile)
                        .error(R.drawable.customer_profile)
                )
                .into(view)
        }
    }
}
