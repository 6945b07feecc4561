/*
 * Contract for supplying a label string and an untyped, nullable payload.
 */
package app.ui.viewdata

interface LabelSource {
    fun getLabel(): String
    fun getPayload(): Any?
}
