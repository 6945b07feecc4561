package grid

/**
 * The presenter a view model delegates its [VariableColumnGridActions] to.
 */
class VariableColumnGridPresenter : VariableColumnGridActions
