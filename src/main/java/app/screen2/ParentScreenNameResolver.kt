/*
 * Reads the parent screen name stored under a fixed key in a SavedStateHandle through getRequired.
 * @JvmStatic exposes the method to Java callers as a static method.
 */
package app.screen2

import androidx.lifecycle.SavedStateHandle
import functional.Consumer
import app.helpers.getRequired

class ParentScreenNameResolver : Consumer {
    companion object {
        @JvmStatic
        fun getParentScreenName(savedStateHandle: SavedStateHandle): String {
            return savedStateHandle.getRequired("PARENT_SCREEN_NAME")
        }
    }
}
