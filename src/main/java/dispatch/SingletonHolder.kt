/*
 * A Kotlin object subclassing I4.h_2, giving one instance created on first access.
 */
package dispatch

object SingletonHolder : I4.h_2()
