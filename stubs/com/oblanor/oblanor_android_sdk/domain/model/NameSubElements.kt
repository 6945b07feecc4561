// Stands in for the survey SDK's name sub-fields of a contact block
// (com.oblanor.oblanor_android_sdk.domain.model.NameSubElements), written from FormDataLoader and FieldConfig.
package com.oblanor.oblanor_android_sdk.domain.model

data class NameSubElements(
    val lastName: LastName,
    val firstName: FirstName
)
