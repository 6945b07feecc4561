/*
 * Copies the pixels of a window into a new ARGB_8888 bitmap sized to the root of its decor view,
 * using PixelCopy with a short-lived HandlerThread that receives the completion callback. The
 * caller learns the outcome through the event lambda, which runs on that worker thread, as success
 * with the bitmap or as an error. The thread is quit either after the callback or when the request
 * throws IllegalArgumentException, which is rethrown.
 */
package com.oblanor.oblanor_android_sdk.core.pixelcopy

import android.graphics.Bitmap
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.Window

/**
 *
 * This is taking the screenshot of the current view.
 *
 * **/
internal object PixelCopyUtils {

    /**
     * copy current view to a bitmap**/
    fun getViewBitmap(window: Window, event: (PixelCopyEvents) -> Unit) {
        // A zero width or height, as before the first layout, makes createBitmap throw before any
        // thread is started.
        val bitmap: Bitmap = Bitmap.createBitmap(
            window.decorView.rootView.width,
            window.decorView.rootView.height, Bitmap.Config.ARGB_8888
        )
        val handlerThread = HandlerThread("PixelCopyUtils")

        handlerThread.start()

        try {
        PixelCopy.request(
            window, bitmap, { copyResult ->
                // report the result, then stop the worker thread
                if (copyResult == PixelCopy.SUCCESS) {
                    event(PixelCopyEvents.OnCopySuccess(bitmap))
                } else {
                    event(PixelCopyEvents.OnCopyError)
                }
                handlerThread.quitSafely()
            }, Handler(handlerThread.looper)
        )
        } catch (e: IllegalArgumentException) {
            handlerThread.quitSafely()
            throw e
        }

    }

    /**
     * listener PixelCopy Events*/
    sealed interface PixelCopyEvents {
        data class OnCopySuccess(val bitmap: Bitmap) : PixelCopyEvents
        object OnCopyError : PixelCopyEvents
    }

}
