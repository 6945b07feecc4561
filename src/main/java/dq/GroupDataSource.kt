package dq

import androidx.lifecycle.LiveData
import m70.NavigationEvent

/**
 * Loads the items of the bonus group that a [NavigationEvent] asks for, as live data; in preview
 * (offers that start later) the group's items are shown without activation.
 */
fun interface GroupDataSource {
    fun load(event: NavigationEvent, isPreview: Boolean): LiveData<List<Any>>
}
