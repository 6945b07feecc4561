/*
 * Renders one delivery promotion group as a fixed-size card inside a horizontal lane.
 * onCreateViewHolder inflates the binding and gives the root explicit width and height and a lined
 * background. bind then fills the card from the group: the promotion type picks the title text and
 * what landaRo shows, the subtitle takes the delivery group, and an accessibility description
 * combines both. The image comes from the group's URL through Glide, with a small placeholder when
 * there is no URL or the device is offline.
 */
package nl.ah.appie.discover.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.eldevex.albertheijn.R
import connectivity.ConnectivityUtils
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import deliverygroups.DeliveryGroupName
import deliverytext.DeliveryTextFormatter
import discoverbindings.DiscoverDeliveryPromotionItemBinding
import discoverevents.DiscoverEvent
import formatters.DeliveryGroupFormatter
import imageoptions.defaultOptions
import promotions.DeliveryPromotionGroup
import promotions.DeliveryPromotionType
import text.PlainText
import text.ResourceText

/**
 * Discover card which shows Large Delivery Promotion group (bundle, free delivery group).
 */
internal class LargeDeliveryPromotionGroupCardAdapterDelegate :
    AdapterDelegate<DeliveryPromotionGroup, LargeDeliveryPromotionGroupCardAdapterDelegate.LargeDeliveryPromotionGroupViewHolder>(
        DeliveryPromotionGroup::class
    ) {

    /**
     * Groups are matched by id alone, so the other fields play no part in deciding whether two
     * items are the same.
     */
    override fun areItemsTheSame(oldItem: DeliveryPromotionGroup, newItem: DeliveryPromotionGroup): Boolean =
        oldItem.id == newItem.id

    override fun onCreateViewHolder(parent: ViewGroup): LargeDeliveryPromotionGroupViewHolder {
        val context = parent.context
        val binding = DiscoverDeliveryPromotionItemBinding.inflate(LayoutInflater.from(context), parent, false)
        val resources = context.resources

        binding.root.also {
            // The card height is the fixed dimension plus the flexible one. For example, 100 px
            // and 60 px give a 160 px tall card.
            val height = resources.getDimensionPixelSize(R.dimen.discover_delivery_card_fixed_height) +
                resources.getDimensionPixelSize(R.dimen.discover_delivery_card_flexible_height)

            // Plain LayoutParams are set here after inflating without attaching, so the card keeps
            // this size whatever the parent would otherwise assign.
            it.layoutParams = ViewGroup.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.discover_delivery_card_width),
                height
            )

            it.setBackgroundResource(R.drawable.bg_card_lined)
        }

        return LargeDeliveryPromotionGroupViewHolder(binding)
    }

    internal class LargeDeliveryPromotionGroupViewHolder(
        internal val binding: DiscoverDeliveryPromotionItemBinding
    ) : DelegateViewHolder.BaseBoundViewHolder<DeliveryPromotionGroup>(binding.root) {

        override fun bind(item: DeliveryPromotionGroup) {
            val group = item

            binding.apply {
                val resources = itemView.resources

                // Holders are recycled, so visibility is reset to VISIBLE first. A bundle without
                // a mechanism bound earlier may have left it GONE.
                landaRo.visibility = View.VISIBLE
                when (group.type) {
                    DeliveryPromotionType.FREE_DELIVERY -> {
                        // For free delivery the condition is formatted with the view's resources,
                        // and landaRo always gets the same fixed resource string.
                        textTitle.text = DeliveryTextFormatter.format(resources, group.condition)
                        landaRo.show(DiscoverEvent.Show(ResourceText(R.string.discover_free_delivery_mechanism)))
                    }
                    DeliveryPromotionType.BUNDLE -> {
                        // For a bundle the condition is shown exactly as given, without
                        // formatting.
                        textTitle.text = group.condition
                        // A bundle without a mechanism does not call show on the shield, so the
                        // shield is hidden instead.
                        group.mechanism?.let {
                            landaRo.show(DiscoverEvent.Show(PlainText(it)))
                        } ?: run { landaRo.visibility = View.GONE }
                    }
                }

                textSubtitle.text = group.deliveryGroup

                itemView.apply {
                    // The description is the type phrase, then the condition with every '*'
                    // removed, then ".\n", the valid_on string and the formatted delivery group. A
                    // condition of "10 items*" appears as "10 items".
                    contentDescription = StringBuilder().apply {
                        with(context) {
                            when (group.type) {
                                DeliveryPromotionType.FREE_DELIVERY -> append(getString(R.string.discover_free_delivery_with))
                                DeliveryPromotionType.BUNDLE -> append(getString(R.string.discover_delivery_bundle_with))
                            }

                            append(group.condition.replace("*", ""))
                            append(".\n")
                            append(getString(R.string.valid_on))
                            append(DeliveryGroupFormatter.format(DeliveryGroupName(group.deliveryGroup), resources))
                        }
                    }.toString()
                }
                imageFreeDelivery.apply {
                    val url = group.image?.url

                    // When offline nothing is loaded and the small placeholder is shown.
                    if (ConnectivityUtils.isOnline(context)) {
                        // A null or empty URL clears any pending Glide load on this view before
                        // setting the placeholder. This stops a recycled card from later receiving
                        // the image of a group it showed before.
                        if (url.isNullOrEmpty()) {
                            Glide.with(context).clear(this)
                            setImageResource(R.drawable.placeholder_product_small)
                        } else {
                            // The same small placeholder drawable is passed to both option calls
                            // on the default options.
                            Glide.with(context)
                                .load(url)
                                .apply(defaultOptions().A(R.drawable.placeholder_product_small).o(R.drawable.placeholder_product_small))
                                .into(this)
                        }
                    } else {
                        // The view is cleared offline as well, so a request started while online
                        // cannot overwrite the placeholder.
                        Glide.with(context).clear(this)
                        setImageResource(R.drawable.placeholder_product_small)
                    }
                }
            }
        }
    }
}
