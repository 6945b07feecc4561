package app.welvitra

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString

/**
 * A title for the bar that [AppBar] shows while it is visible.
 */
sealed interface AppBarTitle {
    data class DefaultTitle(
        val title: AnnotatedString = AnnotatedString(""),
    ) : AppBarTitle {
        /**
         * Prints the title text only, with no span or style details.
         */
        override fun toString(): String = "Default(title=$title)"
    }

    /**
     * This variant is not rendered by AnimatedTopBar, which casts its title to DefaultTitle.
     */
    data class CustomTitle(
        val content: (@Composable () -> Unit)? = null,
    ) : AppBarTitle {
        override fun toString(): String = "Custom(content=$content)"
    }
}
