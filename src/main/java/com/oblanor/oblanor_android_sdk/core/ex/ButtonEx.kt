/*
 * Sets button text, turning <br> tags into newlines and dropping </br>.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import androidx.appcompat.widget.AppCompatButton

internal fun AppCompatButton.setTextWithLineBreaker(text:String){
    this.text = text.replace("<br>", "\n").replace("</br>", "")

}
