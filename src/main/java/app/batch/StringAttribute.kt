/*
 * Attribute whose value is a nullable String under the given key.
 */
package app.batch

class StringAttribute(attributeKey: String, value: String?) : Attribute<String>(attributeKey, value) {
}
