package app.label.ui

/** The badge kind of an entry point label; [EntryPointLabel]'s subtypes fix one each. */
enum class LaneBadgeType {
    Disabled,
    Ah,
    Bonus,
    New,
    Etos,
    Gall,
    FendaTia,
}
