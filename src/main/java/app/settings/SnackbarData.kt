/*
 * Models three kinds of snackbar message. They share a message, an optional icon, a duration and a
 * per-instance id, while each kind fixes its own background value.
 */
package app.settings

import app.label.text.ResourceString
import app.label.text.UiText
import java.util.UUID

sealed class SnackbarData {

    abstract val message: UiText
    abstract val iconRes: Int?
    abstract val duration: DurationType

    abstract val backgroundRes: Int

    data class Success(
        override val message: UiText,
        override val iconRes: Int? = null,
        override val duration: DurationType = DurationType.Short,
    ) : SnackbarData() {
        /**
         * A getter returning a fixed constant, so each Success has the same background value.
         */
        override val backgroundRes: Int get() = 2131099710
    }

    data class Failure(
        override val message: UiText,
        override val iconRes: Int? = null,
        override val duration: DurationType = DurationType.Short,
    ) : SnackbarData() {
        override val backgroundRes: Int get() = 2131099700

    }
    /**
     * Info narrows message to ResourceString, which must therefore be a UiText subtype.
     */
    data class Info(
        override val message: ResourceString,
        override val iconRes: Int? = null,
        override val duration: DurationType = DurationType.Short,
    ) : SnackbarData() {

        override val backgroundRes: Int get() = 2131100634
    }

    /**
     * A random UUID made when each object is created. It sits outside the data class constructors,
     * so equals ignores it and copy produces a new id.
     */
    val id: String = UUID.randomUUID().toString()
}
