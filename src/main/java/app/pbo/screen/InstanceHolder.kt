/*
 * Empty singleton with no members; it holds no state and does nothing.
 */
package app.pbo.screen

object InstanceHolder
