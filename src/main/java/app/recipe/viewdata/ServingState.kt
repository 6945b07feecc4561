/*
 * Initial, Custom and ManualInput each carry a non-null ServingSizeViewData, while Unavailable
 * reports null; the cooking label relies on that null to tell that there is no serving size.
 */
package app.recipe.viewdata

sealed interface ServingState {
    val servingSize: ServingSizeViewData?

    data class Initial(
        override val servingSize: ServingSizeViewData
    ) : ServingState

    data class Custom(
        override val servingSize: ServingSizeViewData
    ) : ServingState

    data class ManualInput(
        override val servingSize: ServingSizeViewData
    ) : ServingState

    data object Unavailable : ServingState {
        override val servingSize: ServingSizeViewData? = null
    }
}
