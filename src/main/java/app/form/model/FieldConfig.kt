/*
 * Describes the per-field settings of a contact form as one sealed family, with each variant
 * holding optional settings that default to null. A companion table maps field keys to default
 * instances.
 */
package app.form.model

import com.oblanor.oblanor_android_sdk.domain.model.NameSubElements

sealed class FieldConfig {
    data class Name(
        val subElements: NameSubElements? = null,
        val required: Boolean? = null,
        val combine: Boolean? = null,
        val show: Boolean? = null,
        val placeholder: String? = null,
    ) : FieldConfig()

    data class Email(
        val format: String? = null,
        val required: Boolean? = null,
        val placeholder: String? = null,
        val show: Boolean? = null,
    ) : FieldConfig()

    data class Phone(
        val format: String? = null,
        val required: Boolean? = null,
        val placeholder: String? = null,
        val show: Boolean? = null,
    ) : FieldConfig()

    data class AlternatePhone(
        val format: String? = null,
        val required: Boolean? = null,
        val placeholder: String? = null,
        val show: Boolean? = null,
    ) : FieldConfig()

    data class Title(
        val required: Boolean? = null,
        val placeholder: String? = null,
        val options: List<String>? = null,
        val show: Boolean? = null,
    ) : FieldConfig()

    companion object {
        /**
         * Every lookup gets the same all-null default instance. A key not in the table, such as
         * "address", gives null from get. The map is a mutable HashMap held in the companion, so a
         * put or remove here changes it for every caller.
         */
        val FIELD_CONFIGS = hashMapOf(
            "name" to Name(),
            "email" to Email(),
            "phone" to Phone(),
            "phone2" to AlternatePhone(),
            "title" to Title(),
        )
    }
}
