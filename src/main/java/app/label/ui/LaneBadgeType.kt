package app.label.ui

/** The style of an entry-point label's badge; each [EntryPointLabel] kind fixes one. */
enum class LaneBadgeType {
    Disabled,
    Ah,
    Bonus,
    New,
    Etos,
    Gall,
    FendaTia,
}
