/*
 * Holds one JSON primitive as its text plus a flag that sets strings apart from bare numbers,
 * booleans and similar values. Equality and hashing use both parts, so the string "1" and the
 * number 1 are not equal.
 */
package app.belbetor.suppliers

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonPrimitive

/**
 * Representation of JSON literal.
 *
 * @param body      Unparsed literal primitive.
 * @param isString  Whether this literal is a string or a boxed primitive.
 */
class JsonLiteral internal constructor(body: Any, override val isString: Boolean) : JsonPrimitive() {

  /**
   * Always null in this class, so the serializer's inline branch is never taken for these
   * instances.
   */
  @OptIn(ExperimentalSerializationApi::class)
  val coerceToInlineType: SerialDescriptor? = null
  /**
   * Computed once at construction through body.toString(), so a number body 42 becomes "42".
   */
  override val content: String = body.toString()

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false
    other as JsonLiteral
    if (isString != other.isString) return false
    if (content != other.content) return false
    return true
  }

  override fun hashCode(): Int {
    var result = isString.hashCode()
    result = 31 * result + content.hashCode()
    return result
  }

  override fun toString(): String {
    // String literals go through printQuoted, and other literals print their content unchanged.
    return if (isString) buildString { printQuoted(this, content) } else content
  }
}
