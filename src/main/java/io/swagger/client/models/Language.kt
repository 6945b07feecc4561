/*
 * Wraps one language string, which is empty when no value is given.
 */
package io.swagger.client.models

import androidx.annotation.Keep

@Keep
data class Language(

    val language: String = ""
) {

}
