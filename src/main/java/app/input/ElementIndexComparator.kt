/*
 * Orders Elements by their index as Int, with a missing index sorting before any present one.
 */
package app.input

import com.oblanor.oblanor_android_sdk.data.models.deployment.submodels.Elements

class ElementIndexComparator : Comparator<Elements> {
    override fun compare(a: Elements, b: Elements): Int {
        return compareValues(a.index?.toInt(), b.index?.toInt())
    }
}
