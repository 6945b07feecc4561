/*
 * Shows a single food-first banner lane. The delegate inflates the lane binding and passes it,
 * with the action listener, to the holder. The holder rounds the banner's corners once when it is
 * created. On each bind it picks an image sized to the banner image view, loads it with Glide,
 * fills the title and subtitle, decorates the banner and reports taps along with the bound item's
 * food-first data.
 */
package nl.ah.appie.discover.foodfirst

import android.view.LayoutInflater
import android.view.ViewGroup
import bk0.ViewDecorator
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import ks.FoodFirstViewModel
import l20.Action
import l20.DiscoverActionListener
import r20.DiscoverFoodfirstLaneBinding

/**
 * [AdapterDelegate] which renders a [FoodFirstViewModel].
 */
class FoodFirstViewModelAdapterDelegate(private val listener: DiscoverActionListener) :
    AdapterDelegate<FoodFirstViewModel>(FoodFirstViewModel::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder<FoodFirstViewModel> =
        FoodFirstViewHolder(
            DiscoverFoodfirstLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            listener
        )

    /**
     * This always returns true, so any old and new item of this type count as the same entry,
     * whatever their content.
     */
    override fun areItemsTheSame(oldItem: FoodFirstViewModel, newItem: FoodFirstViewModel): Boolean {
        return true
    }

    class FoodFirstViewHolder(
        private val binding: DiscoverFoodfirstLaneBinding,
        private val itemClickListener: DiscoverActionListener
    ) :
        DelegateViewHolder.BaseBoundViewHolder<FoodFirstViewModel>(binding.root) {

        /**
         * The corner radius is set once per holder rather than per bind, because the same view is
         * reused for later items.
         */
        init {
            yk0.setCornerRadius(
                binding.banner.root,
                binding.root.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
            )
        }

        override fun bind(item: FoodFirstViewModel) {
            // The image view's current width and height are used. When selectImage returns null,
            // the url is null and is passed to Glide as is.
            val url =
                ct.selectImage(
                    item.foodFirst.images,
                    binding.banner.image.width,
                    binding.banner.image.height
                )?.url
            Glide.with(binding.root.context)
                .load(url)
                .into(binding.banner.image)
            binding.banner.title.text = item.foodFirst.title
            binding.banner.subtitle.setText(item.foodFirst.subtitle)
            ViewDecorator.decorate(binding.banner.root)

            // The lambda captures this bind's item, so a recycled holder reports the item it was
            // last bound to.
            binding.banner.root.setOnClickListener {
                itemClickListener.onAction(Action.FoodFirstLaneItemTapped(item.foodFirst))
            }
        }
    }
}
