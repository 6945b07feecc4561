/*
 * Exception whose message embeds the string form of the rejected value.
 */
package nl.ah.appie.util.model

class MappingException(value: Any) : Exception("Invalid mapping of value '$value'.")
