/*
 * For tag 0, this moves focus from a SearchView's text field to its search bar and hides the
 * keyboard. It uses the window insets controller when that is enabled and available, and
 * InputMethodManager otherwise. Any other tag reports a noAdvertisingId error on a MethodChannel
 * result.
 */
package ui

import channel.MethodChannel
import com.google.android.material.search.SearchView
import androidx.core.content.ContextCompat
import android.view.inputmethod.InputMethodManager
import view.ViewCompat

class SearchHideTask(private val binding: Any, private val tag: Int) : Runnable {

    override fun run() {

        if (tag == 0) {
            val container = binding as SearchView

            val editText = container.editText

            editText.clearFocus()

            val toolbar = container.searchBar

            toolbar?.requestFocus()

            if (container.useWindowInsetsController) {

                val controller = ViewCompat.getWindowInsetsController(editText)

                if (controller != null) {

                    // 8 is the IME insets type
                    controller.mImpl.hide(8)

                    // Returning here skips the InputMethodManager step, which runs only when the
                    // controller path is turned off or returns null.
                    return
                }
            }

            val imm = ContextCompat.getSystemService(
                editText.context,
                InputMethodManager::class.java
            )
            imm?.hideSoftInputFromWindow(editText.windowToken, 0)
            return
        }

        // Every tag other than 0 lands here, so binding must be a MethodChannel.Result.
        val result = binding as MethodChannel.Result

        result.error(
            "noAdvertisingId",
            "Couldn't get advertising ID",
            null
        )
    }
}
