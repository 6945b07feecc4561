/*
 * Emits a FormDefinition event through the view model's event sink, carrying the form's kind,
 * which may be null, and its id.
 */
package app.rensatia

import zalbebex.tracking.FormDefinition

class FormIdAction(
    private val viewModel: ZalbeBexViewModel
) : Function2<String?, String, Unit> {

    override operator fun invoke(formKind: String?, formId: String) {
        viewModel.eventSink.emit(
            FormDefinition(
                formKind = formKind,
                formId = formId
            )
        )
    }
}
