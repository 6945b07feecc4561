package app.label.text

import android.content.res.Resources

abstract class UiText {
    abstract fun resolve(resources: Resources) : String
    /**
     * Defaults to the plain string; subclasses may override to keep styled text.
     */
    open fun resolveCharSequence(resources: Resources): CharSequence {
       return resolve(resources)
    }

    /** The text as a view shows it (styled where the text is). */
    fun toText(resources: Resources): CharSequence = resolveCharSequence(resources)

    /** The text as a screen reader speaks it, as content description. */
    fun toDescription(resources: Resources): CharSequence = resolveCharSequence(resources)

}
