/*
 * Exception type with no message, cause or fields of its own.
 */
package nl.ah.appie.velvetia.list.matching

class ZalvoLorItemWhichIsNotInTheListException : Exception()
