/*
 * Lets a fragment report whether it counts as shown for visibility checks.
 */
package fragment.util

interface VisibilityAware {

    val isShown: Boolean
}
