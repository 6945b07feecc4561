// Stands in for the survey SDK's form loader (app.loader.FormDataLoader). MainFormDialogViewModel
// makes one and calls no member of it (its loading runs in the coroutines of another version).
package app.loader

class FormDataLoader
