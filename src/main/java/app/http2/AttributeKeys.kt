/*
 * Holds five separately constructed AttributeKey instances, exposed to Java as plain static fields
 * through @JvmField.
 */
package app.http2

import attributes.AttributeKey

object AttributeKeys {
    @JvmField
    val primaryKey = AttributeKey()

    @JvmField
    val secondaryKey = AttributeKey()

    @JvmField
    val tertiaryKey = AttributeKey()

    @JvmField
    val quaternaryKey = AttributeKey()

    @JvmField
    val quinaryKey = AttributeKey()
}
