/*
 * Exception carrying only a message; the activity raises it with "Couldn't find a map" when
 * Map.load reports an error.
 */
package nl.ah.appie.smartwalkingroute.presentation

internal class MapInitializationError(message: String) : Exception(message)
