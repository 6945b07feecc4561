/*
 * Holds a form's layout as an ordered list of ElementModel entries.
 */
package app.form.model

data class FormDataStructure(
    val layouts: List<ElementModel>
)
