package app.belbetor.suppliers

import kotlinx.serialization.ExperimentalSerializationApi

/**
 * Specifies the list of possible names of the property in the serial format.
 */
@Target(AnnotationTarget.PROPERTY)
@ExperimentalSerializationApi
annotation class JsonNames(vararg val names: String)
