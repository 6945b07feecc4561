/*
 * Stores a callback and a project; run passes that project to the callback as notification
 * content.
 */
package app.content3

import app.listener.NotificationContent
import com.selnorix.bbnativeshared.model.Project

class ProjectLoadContinuation(
    private val callback: ((content: NotificationContent?) -> Unit),
    private val project: Project   
) {
    fun run() {
        callback.invoke(project)
    }
    
}
