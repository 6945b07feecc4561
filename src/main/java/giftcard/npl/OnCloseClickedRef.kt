package giftcard.npl

class OnCloseClickedRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        // trySend never suspends, so a click is lost rather than blocking if the channel is full.
        viewModel.events.trySend(CardAction.Close)
    }
}
