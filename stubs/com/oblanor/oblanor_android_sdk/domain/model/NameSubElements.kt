// Stands in for the survey SDK's name sub-fields of a contact block
// (com.oblanor.oblanor_android_sdk.domain.model.NameSubElements), the type of FieldConfig's subElements; no member is called.
package com.oblanor.oblanor_android_sdk.domain.model

class NameSubElements
