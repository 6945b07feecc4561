/*
 * Holds optional description, name and title text; toString prints absent ones as null.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class Form (
    val description: String? = null,
    val name: String? = null,
    val title: String? = null
) {
    override fun toString(): String {
        return "Form(description=$description, name=$name, title=$title)"
    }
}
