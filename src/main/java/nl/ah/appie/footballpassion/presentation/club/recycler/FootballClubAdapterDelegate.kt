package nl.ah.appie.footballpassion.presentation.club.recycler

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import gu.FootballClubCardBinding
import r40.FootballClubViewHolder
import t70.FootballClub

class FootballClubAdapterDelegate : AdapterDelegate<Any>(FootballClub::class) {

    /**
     * Every card takes one span, whatever the total span count.
     */
    override fun getSpanSize(resources: Resources, totalSpanCount: Int) = 1

    /**
     * Two cards count as the same item when their teamId matches, even if other fields changed.
     */
    override fun areItemsTheSame(oldItem: Any, newItem: Any) =
        (oldItem as FootballClub).teamId == (newItem as FootballClub).teamId

    /**
     * Inflated with the list as parent and no attach, so the card's root layout params are
     * generated against the list.
     */
    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder =
        FootballClubViewHolder(FootballClubCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
}
