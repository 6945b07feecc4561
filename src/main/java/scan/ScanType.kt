package scan

/**
 * Why a loyalty card is scanned or typed in: added by a logged-in member, added without an account,
 * or replacing the member's card. Passed between screens as its ordinal ("scan_type"); picks the
 * texts and the analytics path of the scanner and of the manual entry.
 */
enum class ScanType {
    ADD_LOGGED_IN,
    ADD_ANONYMOUS,
    CHANGE_LOGGED_IN,
}
