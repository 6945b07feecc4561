/*
 * Marker for projection types, extending KotlinTypeMarker rather than TypeMarker.
 */
package app.bonus.type

interface ProjectionType : KotlinTypeMarker
