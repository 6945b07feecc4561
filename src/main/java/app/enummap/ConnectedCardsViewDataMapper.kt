package app.enummap

/**
 * Maps the member's connected cards to the screen's view data; ConnectedCardsViewModel takes it and builds its items
 * itself, so it carries no member yet.
 */
class ConnectedCardsViewDataMapper
