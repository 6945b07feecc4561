package presentation

import android.content.Context

/** The context a view model's screen shows its dialogs and reads its services in. */
class DialogPresenter(val context: Context)
