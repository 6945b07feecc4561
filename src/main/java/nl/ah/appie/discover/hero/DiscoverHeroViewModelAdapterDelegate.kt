/*
 * Shows a hero lane item: it loads the item's image with Glide, shows its title, makes the card
 * clickable only when the item has an action URL, and shows or hides a snowflake overlay. The
 * delegate works out the snow-season flag once and passes that same value into every holder it
 * creates. Each holder builds its request options and Glide listener once in init and reuses them
 * on every bind. On each bind the delegate also reports the title, the image URL and a value from
 * the holder to the store, but only when the title is non-null.
 */
package nl.ah.appie.discover.hero

import fl0.AdapterDelegate
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.eldevex.albertheijn.R
import databinding.DiscoverHeroLaneBinding
import decoration.ViewDecorator
import drawables.PlaceholderTransformation
import java.time.LocalDate
import listeners.ActionBarButtonType
import listeners.ItemClickListener
import model.DiscoverHeroViewModel
import season.SnowSeason
import store.DiscoverStore

internal class DiscoverHeroViewModelAdapterDelegate(
    private val store: DiscoverStore,
    private val itemClickListener: ItemClickListener
) : AdapterDelegate<DiscoverHeroViewModel, DiscoverHeroViewModelAdapterDelegate.HeroViewHolder>(DiscoverHeroViewModel::class) {

    // Snowfall is only shown when today falls in the snow season.
    private val isSnowSeason: Boolean = SnowSeason.isSnowSeason(LocalDate.now())

    /**
     * Any two hero items count as the same item, whatever their title, image or URL.
     */
    override fun areItemsTheSame(oldItem: DiscoverHeroViewModel, newItem: DiscoverHeroViewModel): Boolean = true

    override fun bindViewHolder(item: DiscoverHeroViewModel, holder: HeroViewHolder, payload: String?, payloads: List<*>) {
        super.bindViewHolder(item, holder, payload, payloads)
        // This runs after the base binding and is skipped for items without a title, so the store
        // never gets a null title.
        item.title?.let { store.addHeroImageLocation(it, item.image.url, holder.g()) }
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeroViewHolder {
        // The view is not attached to the parent here; the caller of onCreateViewHolder attaches
        // it.
        val binding = DiscoverHeroLaneBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HeroViewHolder(
            binding,
            itemClickListener,
            isSnowSeason
        )
    }

    class HeroViewHolder(
        private val binding: DiscoverHeroLaneBinding,
        private val itemClickListener: ItemClickListener,
        private val showSnowfall: Boolean,
    ) : BaseBoundViewHolder<DiscoverHeroViewModel>(binding.root) {

        /**
         * Built once per holder in init and applied to every image request this holder makes.
         */
        private val requestOptions: RequestOptions

        private val glideListener: RequestListener<Drawable>

        init {
            // One pixel radius sets the corners of both the placeholder and the RoundedCorners
            // transformation, so the fallback and the loaded image have the same shape.
            val imageRadius = binding.root.context.resources.getDimensionPixelSize(R.dimen.card_corner_radius)
            requestOptions = RequestOptions()
                .p(
                    PlaceholderTransformation(
                        placeholder = ContextCompat.getDrawable(binding.root.context, R.drawable.discover_hero_error_image)!!,
                        placeholderColor = ContextCompat.getColor(binding.root.context, R.color.blueberry_background_primary),
                        cornerRadius = imageRadius,
                    ),
                )
                .K(
                    CenterCrop(),
                    RoundedCorners(imageRadius),
                )
            // Both callbacks only change the gradient behind the text, using an error gradient on
            // failure and the banner gradient on success. Returning false lets Glide go on to set
            // the error or loaded drawable on the target as usual.
            glideListener = object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                    binding.discoverHeroGradient.setBackgroundResource(R.drawable.discover_hero_error_gradient)
                    return false
                }

                override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                    binding.discoverHeroGradient.setBackgroundResource(R.drawable.banner_gradient)
                    return false
                }
            }
        }

        override fun bind(item: DiscoverHeroViewModel) {
            // Glide clears any earlier request on the same ImageView, so a recycled holder does
            // not end up showing a previous item's image.
            Glide.with(binding.root.context)
                .load(item.image.url)
                .U(glideListener)
                .apply(requestOptions)
                .into(binding.discoverHeroImageView)
            binding.discoverHeroText.text = item.title
            // The click handler and decoration are only set when there is an action URL; without
            // one any earlier click handler is cleared.
            item.actionUrl?.let {
                ViewDecorator.decorate(binding.discoverHero)
                binding.root.setOnClickListener {
                    // Here this is the holder, not a View, so the listener receives the holder as
                    // the clicked view.
                    itemClickListener.itemClick(item, this, ActionBarButtonType.ACTION_URL.toString())
                }
            } ?: run {
                binding.root.setOnClickListener(null)
                // Clearing the listener does not make the view non-clickable, because setting a
                // listener had switched clickable on. This line switches it off again.
                binding.root.isClickable = false
            }
            // When it is not snow season the overlay is GONE, so it takes up no layout space.
            binding.discoverSnowflakes.isGone = !showSnowfall
        }
    }
}
