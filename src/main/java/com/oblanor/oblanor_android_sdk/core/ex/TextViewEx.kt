package com.oblanor.oblanor_android_sdk.core.ex

import androidx.appcompat.widget.AppCompatTextView

/**
 * Sets the text, turning <br> tags into line breaks and dropping </br> tags
 */
fun AppCompatTextView.setTextWithLineBreaker(text: String) {
    // Only exact lowercase tags match; "<BR>" and "<br/>" stay.
    this.text = text.replace("<br>", "\n").replace("</br>", "")
}
