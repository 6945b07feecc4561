/*
 * No-op TextWatcher base, so subclasses override only the callbacks they need; beforeTextChanged
 * is final and always does nothing.
 */
package app.text

import android.text.Editable
import android.text.TextWatcher

open class EmptyTextWatcher : TextWatcher {
    final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

    override fun afterTextChanged(s: Editable) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit
}
