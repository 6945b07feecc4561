package app.slotdisplay

import util.ComparatorUtil
import java.math.BigDecimal

class PriceKeyComparator : Comparator<Map.Entry<BigDecimal?, *>> {
    override fun compare(o1: Map.Entry<BigDecimal?, *>, o2: Map.Entry<BigDecimal?, *>): Int {
        // Compares only the map keys, the prices. How null keys are ordered depends on
        // ComparatorUtil.
        return ComparatorUtil.compare(o1.key, o2.key)
    }
}
