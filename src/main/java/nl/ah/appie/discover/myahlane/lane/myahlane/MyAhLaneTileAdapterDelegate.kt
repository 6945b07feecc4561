/*
 * Fills one tile of the My AH lane grid from a LaneTile. areItemsTheSame decides which old and new
 * tiles are the same item. bind sets the title and subtitle and gives a locked tile a different
 * color, an underline and a lock icon. It paints the image background as a gradient or a solid
 * color. Images are loaded right away when the image view is already measured, or after its first
 * layout otherwise.
 */
package nl.ah.appie.discover.myahlane.lane.myahlane

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.UnderlineSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import lanemodel.KeyedTile
import lanemodel.LaneTile
import lanemodel.StaticTile
import tilebinding.MyAhLaneTileItemBinding
import viewdecoration.ViewDecorator

class MyAhLaneTileAdapterDelegate :
    AdapterDelegate<LaneTile>(LaneTile::class) {

    /**
     * Keyed tiles match only when their keys are equal, and any two static tiles always match. A
     * keyed tile and a static tile never match, even with equal content.
     */
    override fun areItemsTheSame(old: LaneTile, new: LaneTile): Boolean {
        return when {
            old is KeyedTile && new is KeyedTile -> old.key == new.key
            old is StaticTile && new is StaticTile -> true
            else -> false
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        val itemBinding = MyAhLaneTileItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        ViewDecorator.decorate(itemBinding.root)

        return MyAhLaneTileViewHolder(itemBinding)
    }

    class MyAhLaneTileViewHolder(val binding: MyAhLaneTileItemBinding) :
        DelegateViewHolder.BaseBoundViewHolder<Any>(binding.root) {

        override fun bind(item: Any) {
            (item as LaneTile).apply {
                binding.title.text = title(itemView.resources)

                val formattedSubtitle = subtitle(itemView.resources)
                // Locked tiles use the primary foreground color; unlocked tiles use the secondary
                // one.
                binding.subtitle.setTextColor(
                    if (isLocked()) {
                        ContextCompat.getColor(itemView.context, R.color.blueberry_foreground_primary)
                    } else {
                        ContextCompat.getColor(itemView.context, R.color.blueberry_foreground_secondary)
                    },
                )

                // A locked tile's subtitle is underlined across its whole length. When it is null
                // the text is cleared.
                if (isLocked()) {
                    if (formattedSubtitle != null) {
                        val spanString =
                            SpannableString(formattedSubtitle)
                        // The span runs from 0 to the subtitle's length, so the whole text is
                        // underlined.
                        spanString.setSpan(
                            UnderlineSpan(),
                            0,
                            formattedSubtitle.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                        )
                        binding.subtitle.text = spanString
                    } else {
                        binding.subtitle.text = ""
                    }
                } else {
                    // A null subtitle on an unlocked tile becomes an empty string, clearing text
                    // left from an earlier bind.
                    binding.subtitle.text = formattedSubtitle.orEmpty()
                }

                // With two or more colors, the tile gets a top-left to bottom-right gradient in
                // list order. For example, [a, b] runs from a at top-left to b at bottom-right.
                // With one color or none, backgroundColor() is used as a solid fill instead.
                if (backgroundColors().size > 1) {
                    binding.imageView.background = GradientDrawable(
                        GradientDrawable.Orientation.TL_BR,
                        backgroundColors().map {
                            it.resolve(itemView.context)
                        }.toIntArray(),
                    )
                } else {
                    binding.imageView.setBackgroundColor(backgroundColor().resolve(itemView.context))
                }

                // Images need the view's size, so wait for layout when it hasn't been measured yet
                if (binding.imageView.measuredWidth != 0 && binding.imageView.measuredHeight != 0) {
                    loadImages(this)
                } else {
                    binding.imageView.apply {
                        // doOnLayout runs at once if the view is already laid out without a
                        // pending layout; otherwise it runs once after the next layout.
                        doOnLayout { loadImages(item) }
                    }
                }

                // The lock icon follows isLocked() on every bind, so reused holders never keep a
                // stale icon.
                binding.lockImageView.isVisible = isLocked()
            }
        }

        fun loadImages(item: LaneTile) {
            val viewWidth = binding.imageView.measuredWidth
            val viewHeight = binding.imageView.measuredHeight
            item.image().apply {
                // Clearing first stops a recycled view from showing the image of the tile it held
                // before.
                Glide.with(itemView).clear(binding.imageView)
                url?.let {
                    Glide.with(itemView).load(it).into(binding.imageView)
                }
                resourceId?.let {
                    // The tile's resourceId is converted with toInt() before it is loaded through
                    // Glide.
                    Glide.with(itemView).load(it.toInt()).into(binding.imageView)
                }
            }
        }
    }
}
