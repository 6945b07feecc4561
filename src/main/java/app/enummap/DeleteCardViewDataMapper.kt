package app.enummap

/**
 * Maps a card to the delete sheet's view data; DeleteCardViewModel takes it and builds its view data itself, so it
 * carries no member yet.
 */
class DeleteCardViewDataMapper
