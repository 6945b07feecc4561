/*
 * Read-only Boolean map wrapper; all Map calls delegate to map, and equality compares content.
 */
package app.snapshot

import app.errors.MarkerAnnotation

@MarkerAnnotation
data class Snapshot<Key>(val map: Map<Key, Boolean>) : Map<Key, Boolean> by map
