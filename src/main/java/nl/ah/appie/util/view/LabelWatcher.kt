/*
 * Hides the watched TextView when its text is empty and shows it once text is present, after every
 * edit.
 */
package nl.ah.appie.util.view

import android.text.Editable
import android.view.View
import android.widget.TextView
import app.text.EmptyTextWatcher

class LabelWatcher(private val view: TextView) : EmptyTextWatcher(){
    override fun afterTextChanged(s: Editable) {
        val text = view.text
        view.setVisibility((if (text.isNotEmpty()) View.VISIBLE else View.GONE))
    }
}
