package liststate

/** A screen that shows a shopping list: its configuration and state. */
interface ListStateProvider {
    val config: ListConfig.Component
    val stateComponent: ListStateHolder.Component
}
