/*
 * Orders open slots before closed ones; two slots with the same openness compare equal.
 */
package app.slotdisplay

import app.slot.SlotModel

class SlotOrderComparator : Comparator<SlotModel> {
    override fun compare(o1: SlotModel, o2: SlotModel): Int {
        return java.lang.Boolean.compare(o2.isOpen, o1.isOpen)
    }
}
