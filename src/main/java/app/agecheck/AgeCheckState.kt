package app.agecheck

/**
 * Where the member stands in the age check a purchase of age-restricted items asks for.
 */
sealed class AgeCheckState {
    /** Not asked yet: the member has not answered the check. */
    data object NotChecked : AgeCheckState()

    /** Answered; [isUnderAge] locks the items that ask for the check. */
    data class Completed(val isUnderAge: Boolean) : AgeCheckState()
}
