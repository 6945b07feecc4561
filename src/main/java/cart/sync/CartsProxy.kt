/*
 * Declares a member-less interface, which DefaultCartsProxy implements as its cart proxy.
 */
package cart.sync

interface CartsProxy {
}
