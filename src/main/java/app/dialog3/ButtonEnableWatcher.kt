/*
 * Enables a progress button only while the edited text is non-empty and, after trimming, differs
 * from the starting text; for example with originalText "abc", typing "abc " leaves it disabled.
 */
package app.dialog3

import android.text.Editable
import android.text.TextWatcher
import nl.ah.appie.util.view.ProgressButton

class ButtonEnableWatcher(
    private val originalText: String?,
    private val button: ProgressButton,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun afterTextChanged(s: Editable?) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        val isValid = (s?.length ?: 0) >= 1
        val isDifferentText = originalText == null || originalText != s?.toString()?.trim()
        button.isEnabled = isValid && isDifferentText
    }
}
