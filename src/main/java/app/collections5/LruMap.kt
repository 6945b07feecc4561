/*
 * Holds a LinkedHashMap whose iteration runs from least to most recently accessed.
 */
package app.collections5

import java.util.LinkedHashMap

class LruMap<K, V> {
    val map: LinkedHashMap<K, V> = LinkedHashMap(0, 0.75f, true)
}
