/*
 * Lists input formats as singleton objects under one sealed parent.
 */
package app.form.model

sealed class InputFormat {
    object NumericFormat : InputFormat()

    object PhoneFormat : InputFormat()

    object TextFormat : InputFormat()

    object EmailFormat : InputFormat()

    object FreeTextFormat : InputFormat()

    object SelectableFormat : InputFormat()

    companion object {
        /**
         * Maps type names to formats. "url" gives FreeTextFormat and "date" gives
         * SelectableFormat. Lookup is case-sensitive, and an unlisted name gives null.
         */
        val TYPES_BY_NAME = hashMapOf(
            "number" to NumericFormat,
            "tel" to PhoneFormat,
            "text" to TextFormat,
            "email" to EmailFormat,
            "url" to FreeTextFormat,
            "date" to SelectableFormat,
        )
    }
}
