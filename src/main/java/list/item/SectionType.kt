package list.item

/**
 * The sections of the complete-order list whose first showing is reported once (the freebies-shown event).
 */
enum class SectionType {
    SampleProducts,
}
