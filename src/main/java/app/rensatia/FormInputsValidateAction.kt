/*
 * Returns the view model's verdict on whether the answers, keyed by field name, pass validation
 * for the form.
 */
package app.rensatia

import app.zalbebex.ZalbeBexFormAnswer

class FormInputsValidateAction(
    private val viewModel: ZalbeBexViewModel
) : Function2<String, Map<String, ZalbeBexFormAnswer>, Boolean> {

    override operator fun invoke(
        formId: String,
        values: Map<String, ZalbeBexFormAnswer>
    ): Boolean = viewModel.validateForm(formId, values)
}
