/*
 * Copies the text of the CheckBox layout's extra-option field into the component's otherText after
 * each edit, for emitModel to send.
 */
package app.input

import android.text.Editable
import android.text.TextWatcher

class OtherCheckBoxTextWatcher(private val owner: CheckboxComponent) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        owner.otherText = s.toString()
    }
}
