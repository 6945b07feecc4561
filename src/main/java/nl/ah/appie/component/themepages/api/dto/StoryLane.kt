/*
 * Carries a titled, subtitled lane of stories, and every field may be null.
 */
package nl.ah.appie.component.themepages.api.dto

import androidx.annotation.Keep

@Keep
data class StoryLane(
    val stories: List<Story>?  = emptyList(),
    val subtitle: String? = null,
    val title: String? = null
)
