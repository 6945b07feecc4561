/*
 * Creates list rows for StoryGridLaneItem entries by inflating the story item layout and wrapping
 * it in a StoryViewHolder.
 */
package nl.ah.appie.themepages.ui.adapterdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import fl0.AdapterDelegate
import fl0.DelegateViewHolder
import model.StoryGridLaneItem
import storyitem.ThemePageStoryItemBinding
import viewholders.StoryViewHolder

internal class StoryGridLaneAdapterDelegate : AdapterDelegate<StoryGridLaneItem>(StoryGridLaneItem::class) {

    override fun onCreateViewHolder(parent: ViewGroup): DelegateViewHolder {
        // Inflated with attachToParent set to false, because the list attaches the view itself.
        val binding = ThemePageStoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return StoryViewHolder(binding)
    }

}
