package app.common.core.ui.viewmodel.typekey

import app.common.core.ui.viewmodel.ViewModelTypeKey
import javax.inject.Provider

/** Makes a new [ViewModelTypeKey] on each call. */
object ViewModelTypeKeyProvider : Provider<ViewModelTypeKey> {

    override fun get(): ViewModelTypeKey = ViewModelTypeKey()
}
