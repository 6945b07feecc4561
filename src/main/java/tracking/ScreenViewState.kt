package tracking

/**
 * The screen in view as its screen view last set it: the screen's names, the ids of the product lists it shows and its
 * correlation ids. Written from its readers (the list actions' tracker, the list click tracker, the correlation-id
 * interceptor); before any screen view it is empty.
 */
class ScreenViewState {

    data class State(
        val screen: Screen = Screen(),
        val products: Products = Products(),
        val correlationIds: CorrelationIds = CorrelationIds(),
    )

    data class Screen(private val names: List<String> = emptyList()) {
        fun names(): List<String> = names
    }

    data class Products(private val ids: List<String> = emptyList()) {
        fun ids(): List<String> = ids
    }

    data class CorrelationIds(private val ids: List<String> = emptyList()) {
        fun list(): List<String> = ids
    }

    @Volatile
    private var state = State()

    fun state(): State = state

    fun update(state: State) {
        this.state = state
    }
}
