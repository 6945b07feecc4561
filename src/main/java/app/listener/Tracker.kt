/*
 * Named logging with options, plus flush and reset operations.
 */
package app.listener

interface Tracker {
    fun log(name: String?, options: String?)
    fun flush()
    fun reset()
}
