/*
 * Models the states of the screen that receives a shared list: loading, two error cases, and
 * success with the mapped items. Each state carries its own text and image resources, so the view
 * can render by matching on the state alone.
 */
package app.fragment.base

import com.eldevex.albertheijn.R

import androidx.annotation.DrawableRes
import app.label.text.ResourceString
import app.label.text.UiText

sealed class ReceiveSharedListState {
    /**
     * Held by every state, including loading and both errors, so the button text is available
     * whatever the state.
     */
    val defaultText: ResourceString =
        ResourceString(R.string.sharedList_buttonTitle_openMyList)
    /**
     * Null unless a subclass overrides it; only Loading and Success do, so neither error state
     * shows status text.
     */
    open val statusText: UiText?
        get() = null

    data object Loading : ReceiveSharedListState() {
        private val loadingText = ResourceString(R.string.sharedList_loading_title)
        override val statusText: UiText
            get() = loadingText
    }

    sealed class ErrorState : ReceiveSharedListState() {
        abstract val title: ResourceString
        abstract val message: ResourceString
        abstract val subtitle: UiText?
        @get:DrawableRes
        abstract val image: Int

        data object ListNotFound : ErrorState() {
            override val title = ResourceString(R.string.sharedList_errorState_title)
            override val message = ResourceString(R.string.sharedList_errorState_message)
            override val subtitle = ResourceString(R.string.sharedList_errorState_subtitle)
            override val image = R.drawable.ic_broken_list
        }

        data object GeneralError : ErrorState() {
            override val title = ResourceString(R.string.global_general_error_title)
            override val message = ResourceString(R.string.global_general_error)
            /**
             * Unlike ListNotFound, the general error has no subtitle.
             */
            override val subtitle: UiText?
                get() = null
            override val image = R.drawable.ic_pin_cross
        }
    }


    /**
     * Holds the mapped rows, and its status text is the confirmation title.
     */
    data class Success(val items: List<SharedListItem>) : ReceiveSharedListState() {
        val titleText = ResourceString(R.string.sharedList_confirmation_title)
        val messageText = ResourceString(R.string.sharedList_confirmation_message)
        val actionText = ResourceString(R.string.sharedList_confirmation_action)

        override val statusText: UiText
            get() = titleText
    }
}
