package weltatec.browser.metadata

import androidx.compose.runtime.MutableState

/**
 * Resets every field of the current [WeltatecBrowserScreenMetadata].
 */
internal fun MutableState<WeltatecBrowserScreenMetadata>.clearAll() {
    // Builds a fresh instance rather than copying, so every field returns to its default.
    update {
        WeltatecBrowserScreenMetadata(
            currentGroup = null,
            currentComponentName = null,
            currentComponentStyleName = null,
            currentComponentKey = null,
            isSearchActive = false,
            searchQuery = null,
        )
    }
}

// Leaves search mode and drops the search query, keeping the rest.
internal fun MutableState<WeltatecBrowserScreenMetadata>.clearComponent() {
    // Group, component name, style name and key are kept as they were.
    update {
        it.copy(
            isSearchActive = false,
            searchQuery = null
        )
    }
}

/**
 * Reads the current value once and writes back whatever block returns, which replaces the state's
 * value.
 */
internal fun <T> MutableState<T>.update(block: (T) -> T) {
    value = block(value)
}
