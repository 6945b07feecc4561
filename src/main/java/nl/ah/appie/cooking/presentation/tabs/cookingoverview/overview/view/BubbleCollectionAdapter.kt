/*
 * Shows one bubble in a horizontal bubble lane: a round image with a layered background, a
 * coloured title and a click callback. The image request needs the image view's pixel size, so
 * loading waits for layout when the view has not been measured yet. A recycled holder may still
 * have a layout listener waiting from an earlier item; each new load removes that listener before
 * it adds another.
 */
package nl.ah.appie.cooking.presentation.tabs.cookingoverview.overview.view

import android.content.res.Resources
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import bubblebinding.ItemBubbleCollectionBinding
import bubbles.BubbleCollectionItem
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder

class BubbleCollectionAdapter(
    private val clickListener: (BubbleCollectionItem) -> Unit,
) : AdapterDelegate<BubbleCollectionItem>(BubbleCollectionItem::class) {

    /**
     * Bubbles count as the same item when their ids match, so the list differ can tell a changed
     * bubble from one that was replaced.
     */
    override fun areItemsTheSame(oldItem: BubbleCollectionItem, newItem: BubbleCollectionItem): Boolean {
        return oldItem.id == newItem.id
    }

    override fun getSpanCount(resources: Resources, position: Int): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        return BubbleCollectionViewHolder(
            binding = ItemBubbleCollectionBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onClick = clickListener
        )
    }

    /**
     * The context, resources, theme and inner border are read once per holder and reused on every
     * bind.
     */
    inner class BubbleCollectionViewHolder(
        private val binding: ItemBubbleCollectionBinding,
        private val onClick: (BubbleCollectionItem) -> Unit,
    ) : BaseBoundViewHolder<Any>(binding.root) {
        private val context = binding.root.context
        private val resources = context.resources
        private val theme = context.theme

        /**
         * One inner-border drawable is kept per holder and layered over each item's own
         * background.
         */
        private val innerBorder = ResourcesCompat.getDrawable(resources, R.drawable.bg_bubble_image_inner, theme)

        /**
         * Holds the layout listener that is still waiting to load an image. Null means no load is
         * waiting.
         */
        private var pendingLayoutListener: View.OnLayoutChangeListener? = null

        override fun bind(item: Any) {
            item as BubbleCollectionItem
            // The item's background sits in layer 0 and the shared inner border is drawn on top of
            // it in layer 1.
            binding.bubbleImage.background = LayerDrawable(
                arrayOf(
                    ResourcesCompat.getDrawable(resources, item.backgroundRes, theme),
                    innerBorder
                )
            )
            binding.bubbleTitle.text = item.title
            binding.bubbleTitle.setTextColor(ResourcesCompat.getColor(resources, item.titleColorRes, theme))

            // The click listener is replaced on every bind, so a click always reports the item
            // bound most recently.
            binding.root.setOnClickListener {
                onClick(item)
            }

            loadImage(item)
        }

        private fun loadImage(item: BubbleCollectionItem) {

            // Reads the width and height when it runs, not when it is declared, so a deferred call
            // gets the size after layout.
            fun load() {
                val requestManager = Glide.with(context)
                item.createRequest(
                    requestManager,
                    binding.bubbleImage.width,
                    binding.bubbleImage.height
                ).c().into(binding.bubbleImage)
            }

            // Clearing the old listener first stops a late layout pass from loading the previous
            // item's image into this view.
            pendingLayoutListener?.let { binding.bubbleImage.removeOnLayoutChangeListener(it) }
            pendingLayoutListener = null
            val imageHasSize = ViewCompat.isLaidOut(binding.bubbleImage)

            // A view can be laid out yet still waiting for a new layout. In that case its current
            // size may be stale, so the load waits.
            if (imageHasSize && !binding.bubbleImage.isLayoutRequested) {
                load()
            } else {
                // The image size is only known once the view has been laid out
                val listener = object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View, left: Int, top: Int, right: Int, bottom: Int,
                        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                    ) {
                        // The listener removes itself, so each listener fires at most one load.
                        v.removeOnLayoutChangeListener(this)
                        pendingLayoutListener = null
                        load()
                    }
                }
                pendingLayoutListener = listener
                binding.bubbleImage.addOnLayoutChangeListener(listener)
            }
        }
    }
}
