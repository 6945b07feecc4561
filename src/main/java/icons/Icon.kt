/*
 * Being sealed limits the implementations to this module and package; each pairs a resource id
 * with a fixed size.
 */
package icons

sealed interface Icon {
    val resId: Int
    val size: Float
}
