/*
 * Holds an error reply's error text, message and status code, each optional.
 */
package io.swagger.client.models

import androidx.annotation.Keep

@Keep
data class ErrorJson(

    val error: String? = null,

    val message: String? = null,

    val status: Int? = null
) {

}
