/*
 * Declares OrderRepositoryHook with no members, so implementing it adds no methods.
 */
package app.order.minimum

interface OrderRepositoryHook {
}
