package app.slotdisplay

import app.slot.SlotModel
import util.ComparatorUtil

class SlotOrderComparator : Comparator<SlotModel> {
    override fun compare(o1: SlotModel, o2: SlotModel): Int {
        // The arguments are swapped, so open slots sort before slots that are not open.
        return ComparatorUtil.compare(o2.isOpen, o1.isOpen)
    }
}
