/*
 * Mutable settings for one embed load, shared by the load callbacks.
 */
package embed.content

import app.content3.ContentLoader
import app.listener.LifecycleListener
import app.listener.Prompter
import com.selnorix.bbnativeshared.model.EmbedObject

internal class LoadRequest {
    /**
     * Must be assigned before it is read, or lateinit throws.
     */
    lateinit var url: String
    var embedObject: EmbedObject? = null
    var callback: LifecycleListener? = null
    var contentLoader: ContentLoader? = null
    var params: Map<String, Any>? = null
    var loadOptions: Prompter? = null
}
