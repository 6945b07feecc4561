/*
 * Encodes a nullable bitmap as a Base64 PNG string with no line wrapping, returning an empty
 * string if encoding throws.
 */
package com.oblanor.oblanor_android_sdk.core.ex

import android.graphics.Bitmap
import android.util.Base64

import java.io.ByteArrayOutputStream

fun Bitmap?.convertToBase64():String{
    return try {
        val baos = ByteArrayOutputStream();
        // A null bitmap writes nothing, so the result is empty.
        this?.compress(Bitmap.CompressFormat.PNG, 60, baos);
        val imageBytes = baos.toByteArray();
        val imageString: String = android.util.Base64.encodeToString(imageBytes, Base64.NO_WRAP);
        imageString
    }catch (e:Exception){
                ""
    }

}
