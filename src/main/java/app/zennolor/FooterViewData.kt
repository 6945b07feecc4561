package app.zennolor

/**
 * View data for the onboarding footer.
 */
sealed class FooterViewData {

    /**
     * Footer view data for a loyalty member.
     */
    class LoyalMemberFooter : FooterViewData()

    /**
     * Footer view data for a non-loyal member.
     */
    data object NonLoyalMember : FooterViewData()
}
