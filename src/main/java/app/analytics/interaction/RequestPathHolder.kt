/*
 * Holds a mutable request path, which starts as "/" until it is reassigned.
 */
package app.analytics.interaction

class RequestPathHolder {
    var path: String = "/"
}
