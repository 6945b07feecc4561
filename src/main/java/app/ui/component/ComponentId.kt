package app.ui.component

import android.text.TextUtils
import app.helpers.replaceAll

class ComponentId(
    val type: ComponentType,
) {
    /**
     * Both start as null and are set after construction.
     */
    var screen: String? = null
    var hint: String? = null

    // The form that sets both at once (the LannoNia dialog's ids).
    constructor(type: ComponentType, screen: String?, hint: String?) : this(type) {
        this.screen = screen
        this.hint = hint
    }

    companion object {
        // Trims each key, strips its underscores and joins the results with "_".
        fun joinKeys(vararg keys: String) = TextUtils.join("_", keys.map {
            // For example, joinKeys(" a_b ", "c") gives "ab_c", so "_" in the result only ever
            // separates keys.
            it.trim().replaceAll(
                "_" to ""
            )
        })
    }
}
