/*
 * Lazy list item content that shows one badge for the character at the given index of a fixed
 * list.
 */
package app.gifting.ui2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class CharacterItemContent(private val characters: List<Char>) {

    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        app.gifting.ui2.CharacterBadge(characters[index])
    }

}
