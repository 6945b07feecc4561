package groupmodel

import app.image.ImageModel
import app.label.text.UiText
import lordaza.model.GroupEntry

/**
 * One favourite group (a list or a recipe group) as a selectable row: its subtitle counts what
 * it holds, images preview its content and listItemId is the entry of the current product in it.
 */
data class FavoriteGroupItem(
    val id: String,
    val name: String,
    val subtitle: UiText,
    val images: List<ImageModel>? = null,
    val isSelected: Boolean = false,
    val isLarge: Boolean = false,
    val listItemId: String? = null,
) : GroupEntry
