/*
 * Gives app.coroutine.CoroutineLauncher a name in this package; both denote one type.
 */
package coroutines

typealias CoroutineLauncher = app.coroutine.CoroutineLauncher
