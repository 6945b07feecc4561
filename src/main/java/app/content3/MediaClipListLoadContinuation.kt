/*
 * Stores a callback and a media clip list; run passes that list to the callback as notification
 * content.
 */
package app.content3

import app.listener.NotificationContent
import com.selnorix.bbnativeshared.model.MediaClipList

class MediaClipListLoadContinuation(
    private val callback: ((content: NotificationContent?) -> Unit),
    private val clipList: MediaClipList   
) {
    fun run() {
        callback.invoke(clipList)
    }
    
}
