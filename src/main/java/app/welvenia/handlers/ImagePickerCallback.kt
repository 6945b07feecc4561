/*
 * One object implements five callback interfaces, and each one reads the single `target`
 * differently. Which method is called therefore decides what `target` must hold. A fragment result
 * invokes a no-argument function. The batch `a` forwards to `k0_2.b` with an `AtomicReference`.
 * `invoke` feeds playback or load-data values to list listeners. `a(path)` finishes an image pick,
 * resizing the image when options are present.
 */
package app.welvenia.handlers

import analytics.AnalyticsListener
import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import builder.FlexPageButtonData
import com.batch.android.e.k0_2
import com.google.android.exoplayer2.x_2
import events.ListenerSet
import io.flutter.plugins.imagepicker.Messages
import java.io.File
import java.io.IOException
import java.util.concurrent.atomic.AtomicReference
import media.MediaEventDispatcher
import source.LoadEventInfo
import source.MediaLoadData

class ImagePickerCallback : FragmentResultListener, ListenerSet.Event, com.batch.android.a1.c_2,
    MediaEventDispatcher.Listener, io.flutter.plugins.imagepicker.i_2.f_2 {

    val type: Int

    val target: Any?

    constructor(
        readingProgressVo: AnalyticsListener.EventTime,
        exoUnloadable: LoadEventInfo,
        dataSource: MediaLoadData,
        exoPlaybackException: IOException,
        isImplicitCall: Boolean
    ) : this(dataSource, 3)

    constructor(
        target: Any?,
        type: Int,
    ) {
        this.type = type
        this.target = target
    }

    override fun a(batchActionResult: com.batch.android.a1.b_2) {
        k0_2.b(target as AtomicReference<Any?>, batchActionResult)
    }

    override fun onFragmentResult(requestKey: String, result: Bundle) {
        (target as Function0<*>?)?.invoke()
    }

    override fun invoke(listener: Any?) {
        when (type) {
            1 -> {
                val buttonData = target as FlexPageButtonData
                val playWhenReady = buttonData.playWhenReady
                (listener as x_2.c_2).K(buttonData.playbackState, playWhenReady)
            }

            else -> (listener as AnalyticsListener).onLoadData(target as MediaLoadData)
        }
    }

    override fun a(path: String) {
        val delegate = target as io.flutter.plugins.imagepicker.i_2
        // The options are read while holding the monitor of `delegate.l`.
        val options: Messages.g_2? = synchronized(delegate.l) {
            delegate.k?.a
        }
        // Without options, the picked path is passed on untouched.
        if (options == null) delegate.d(path) else {
            val maxWidth = options.a
            val maxHeight = options.b
            val quality = options.c.toInt()
            val resizedPath = delegate.c.a(path, maxWidth, maxHeight, quality)
            // The original file is deleted only when a different, non-null path comes back. If the
            // resize returns null, the original is kept and null is passed to `d`.
            if (resizedPath != null && resizedPath != path) File(path).delete()
            delegate.d(resizedPath)
        }
    }

}
