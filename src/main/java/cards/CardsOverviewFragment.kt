package cards

/** The connected cards route that tabs.FragmentFactory creates: the member's connected debit cards screen. */
typealias CardsOverviewFragment = app.cards.connected.ConnectedCardsFragment
