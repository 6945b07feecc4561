/*
 * Declares something with an expiry time that can be renewed.
 */
package app.result2

import java.time.LocalDateTime

interface Expirable {
    fun getExpiry(): LocalDateTime
    fun renew()
}
