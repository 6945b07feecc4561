/*
 * Three fixed statuses, active, inactive or error, each a singleton object.
 */
package ixnobex

sealed class ZalbeBexStatus {
    data object Active : ZalbeBexStatus()
    data object Inactive : ZalbeBexStatus()
    data object Error : ZalbeBexStatus()
}
