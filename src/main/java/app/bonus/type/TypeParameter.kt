/*
 * Marker for type parameters, whose classifier TypeSystemContext can look up.
 */
package app.bonus.type

interface TypeParameter : KotlinTypeMarker
