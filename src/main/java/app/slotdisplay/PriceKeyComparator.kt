package app.slotdisplay

import java.math.BigDecimal

class PriceKeyComparator : Comparator<Map.Entry<BigDecimal?, *>> {
    override fun compare(o1: Map.Entry<BigDecimal?, *>, o2: Map.Entry<BigDecimal?, *>): Int {
        // Compares only the map keys, the prices; a null key sorts first.
        return compareValues(o1.key, o2.key)
    }
}
