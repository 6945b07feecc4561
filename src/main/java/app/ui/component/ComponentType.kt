package app.ui.component

/**
 * Each type carries a name; the data objects use fixed names, while CUSTOM takes any name. Because
 * CUSTOM is a data class, two CUSTOM values with the same name compare equal.
 */
sealed class ComponentType(open val name: String) {

    //region Regular Components
    data object NONE : ComponentType("none")

    data object CONTAINER : ComponentType("container")

    data object ITEM : ComponentType("item")

    data object TEXT : ComponentType("text")

    data object BUTTON : ComponentType("button")

    data object IMAGE : ComponentType("image")

    data object CARD : ComponentType("card")

    data object TAB : ComponentType("tab")
    //endregion

    //region Input Components
    data object INPUT : ComponentType("input")

    data object CHECKBOX : ComponentType("checkbox")

    /**
     * This name is camel-cased, unlike the other fixed lowercase names.
     */
    data object RADIOBUTTON : ComponentType("radioButton")
    //endregion

    /**
     * A custom component type identified by its [name].
     */
    data class CUSTOM(override val name: String) : ComponentType(name)
}
