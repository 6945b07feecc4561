package giftcard.npl

class OnCloseClickedRef(private val viewModel: NplCardViewModel) : () -> Unit {
    override fun invoke() {
        // post never suspends; without a collector only the latest event is kept.
        viewModel.events.post(CardAction.Close)
    }
}
