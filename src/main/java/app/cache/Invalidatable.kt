/*
 * Declares one operation for marking held data as out of date.
 */
package app.cache

interface Invalidatable {
    fun invalidate()
}
