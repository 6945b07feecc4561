/*
 * Marker for captured types; TypeSystemContext gives them lowerBound and upperBound.
 */
package app.bonus.type

interface CapturedType : TypeMarker
