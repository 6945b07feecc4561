/*
 * Keeps one shared PostDataService instance, created on first access to the object.
 */
package random

import oblanor.deployment.PostDataService

object ConverterHolder {
    val converter = PostDataService()
}
