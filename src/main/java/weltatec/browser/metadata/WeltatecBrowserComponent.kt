/*
 * Holds one browser component entry with its key, group, name, style and size; every field except
 * isDefaultStyle is a nullable Any.
 */
package weltatec.browser.metadata

data class WeltatecBrowserComponent(
        val componentKey: Any?,
        val group: Any?,
        val componentName: Any?,
        val componentKDoc: Any?,
        val component: Any?,
        val styleName: Any?,
        val isDefaultStyle: Boolean,
        val widthDp: Any?,
        val heightDp: Any?,
        val tags: Any?,
        val extraMetadata: Any?
)
