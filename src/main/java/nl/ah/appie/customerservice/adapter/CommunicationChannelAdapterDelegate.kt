/*
 * Renders one contact-channel row per CommunicationChannelInfo, turning availability, waiting time
 * and opening times into a coloured subtitle on a contact button. onCreateViewHolder inflates the
 * binding and tags its root. The inner ChannelViewHolder's bind then picks the subtitle text and
 * colour, wires clicks to the onItemClick callback given to the delegate, and sets icon and title
 * from the channel's resource ids. Rows are matched by channel alone.
 */
package nl.ah.appie.customerservice.adapter

import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import fl0.DelegateViewHolder.BaseBoundViewHolder
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.eldevex.albertheijn.R
import databinding.CommunicationChannelItemLayoutBinding
import date.DateUtil
import dates.toEpochMillis
import java.time.LocalDateTime
import model.CommunicationChannelInfo
import text.capitalizeFirstChar

class CommunicationChannelAdapterDelegate(
    val onItemClick: (CommunicationChannelInfo) -> Unit
) : AdapterDelegate<CommunicationChannelInfo>(CommunicationChannelInfo::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder = ChannelViewHolder(
        CommunicationChannelItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            root.tag = "no_divider"
        }
    )

    /**
     * Only the channel is compared, so two infos for the same channel with different waiting times
     * count as one row whose contents changed.
     */
    override fun areItemsTheSame(oldItem: CommunicationChannelInfo, newItem: CommunicationChannelInfo) =
        oldItem.channel == newItem.channel

    inner class ChannelViewHolder(
        val binding: CommunicationChannelItemLayoutBinding
    ) : BaseBoundViewHolder<CommunicationChannelInfo>(binding.root) {

        override fun bind(item: CommunicationChannelInfo) {
            val channelInfo = item

            // The link colour goes only with an available channel whose wait is exactly 0, the
            // same case that shows the "direct" text. A null or positive wait, or a closed
            // channel, gets the secondary colour.
            val subtitleColor = if (channelInfo.isAvailable && channelInfo.waitingTimeMinutes == 0) {
                ContextCompat.getColor(itemView.context, R.color.link_selector)
            } else {
                ContextCompat.getColor(itemView.context, R.color.blueberry_foreground_secondary)
            }

            binding.contactButton.apply {
                with(itemView.context) {
                    setSubtitle(
                        when {
                            // Available channel: a null wait gives an empty subtitle and 0 gives
                            // the direct text. A positive wait such as 5 is passed as both the
                            // plural quantity and the format argument. A negative wait also gives
                            // an empty subtitle.
                            channelInfo.isAvailable -> when (val waitingTime = channelInfo.waitingTimeMinutes) {
                                null -> ""
                                0 -> getString(R.string.working_hours_direct)
                                else -> if (waitingTime > 0) {
                                    resources.getQuantityString(
                                        R.plurals.working_hours_waiting_time_minutes,
                                        waitingTime,
                                        waitingTime
                                    )
                                } else ""
                            }
                            else -> {
                                // The time is formatted before a branch is chosen, even though the
                                // fallback branch does not use it.
                                val time = DateUtil.time.format(channelInfo.nextOpeningHours)

                                when {
                                    // Branches are tried in order, so a next opening time already
                                    // in the past shows the fallback before any of the "opens"
                                    // messages.
                                    channelInfo.nextOpeningHours < LocalDateTime.now() ->
                                        getString(R.string.working_hours_empty_fallback_message)
                                    // This branch tests openingTime, not nextOpeningHours, for
                                    // being later today, while the message shows the time taken
                                    // from nextOpeningHours.
                                    DateUtils.isToday(channelInfo.openingTime.toEpochMillis()) &&
                                        LocalDateTime.now() < channelInfo.openingTime ->
                                        getString(R.string.working_hours_channel_opens_today, time)
                                    // one day in milliseconds
                                    DateUtils.isToday(channelInfo.nextOpeningHours.toEpochMillis() - 86_400_000L) ->
                                        getString(R.string.working_hours_channel_opens_next_day, time)
                                    else -> {
                                        // Reached when nextOpeningHours minus one day is not
                                        // today. For example, an opening two days from now minus
                                        // 86,400,000 ms lands tomorrow, so the subtitle shows the
                                        // capitalised weekday plus the time.
                                        val weekDay = DateUtil.dayInWeek
                                            .format(channelInfo.nextOpeningHours)
                                            .capitalizeFirstChar()
                                        getString(
                                            R.string.working_hours_channel_opens_more_than_day,
                                            weekDay,
                                            time
                                        )
                                    }
                                }
                            }
                        },
                        subtitleColor
                    )
                }
            }

            // The listener is set again on every bind, so a reused holder reports the item it
            // currently shows.
            binding.contactButton.setOnClickListener { onItemClick.invoke(channelInfo) }

            // Icon and title are applied only when the channel supplies a non-null resource id.
            channelInfo.channel.iconResId?.let {
                binding.contactButton.setIconResource(it)
            }
            channelInfo.channel.titleResId?.let {
                binding.contactButton.setTitleText(itemView.context.getString(it))
            }
        }
    }
}
