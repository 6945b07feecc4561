package grid

/**
 * The actions of a product grid whose column count follows the screen; the segment view model hands them to its
 * presenter ([VariableColumnGridPresenter]).
 */
interface VariableColumnGridActions
