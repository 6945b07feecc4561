package app.bonus.category

/**
 * The one card style of a bonus category screen, handed to it as its `style` navigation argument.
 */
enum class BonusCategoryStyle {
    Bonus,
}
