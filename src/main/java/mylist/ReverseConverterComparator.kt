/*
 * compareValues on two equal constants returns 0 for every pair, so sorting with this comparator
 * leaves the converter order unchanged.
 */
package mylist

class ReverseConverterComparator : Comparator<ConvertingMyListPersistor.MyListConverter> {
    override fun compare(
        converter1: ConvertingMyListPersistor.MyListConverter,
        converter2: ConvertingMyListPersistor.MyListConverter
    ): Int {
        return compareValues(
            "2",
            "2"
        )
    }
}
