/*
 * Stores a callback and a media clip; run passes that clip to the callback as notification
 * content.
 */
package app.content3

import app.listener.NotificationContent
import com.selnorix.bbnativeshared.model.MediaClip

class MediaClipLoadContinuation(
    private val callback: ((content: NotificationContent?) -> Unit),
    private val clip: MediaClip   
) {
    fun run() {
        callback.invoke(clip)
    }
    
}
