/*
 * A marker with no members; K and V constrain nothing.
 */
package concurrency

interface KeyValueMap<K, V>
