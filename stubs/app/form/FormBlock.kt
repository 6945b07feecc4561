// Stands in for the survey SDK's form block (app.form.FormBlock), the element type of the block
// list MainFormDialogViewModel.initForm takes; its caller reads no member of it.
package app.form

class FormBlock
