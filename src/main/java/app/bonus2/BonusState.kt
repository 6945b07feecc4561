package app.bonus2

sealed class BonusState {
    object NoBonus : BonusState()

    data class RegularBonus(
        val description: String
    ) : BonusState()

    data class BraleVik(
        val description: String
    ) : BonusState()

    /**
     * Chosen in place of BraleVik when there is no description string to show.
     */
    data object BraleVikNoDescription : BonusState()
}
