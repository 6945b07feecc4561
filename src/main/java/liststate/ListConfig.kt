package liststate

/** How the handscanner shows the shopping list: its lines grouped under section headers or not. */
class ListConfig(val showSectionHeaders: Boolean = true) {

    /** The list configuration of one screen. */
    class Component(private val config: ListConfig) {
        fun config(): ListConfig = config
    }
}
