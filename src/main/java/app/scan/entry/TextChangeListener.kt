/*
 * Forwards each onTextChanged text to callback, ignoring the offsets and the result.
 */
package app.scan.entry

import app.text.EmptyTextWatcher

class TextChangeListener(
    val callback: (CharSequence) -> Any
) : EmptyTextWatcher() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        callback.invoke(s)
    }
}
