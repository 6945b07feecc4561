/*
 * Runs loadRichContentDetails on the RichContentViewModel bound as receiver each time it is
 * invoked, so loading can be handed out as a no-argument function.
 */
@file:Suppress("INCONSISTENT_TYPE_PARAMETER_VALUES") // FunctionReferenceImpl is Function<Any?> through its Java supertypes
package app.richcontent

import app.zalbebex.richcontent.RichContentViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

class ViewModelTrigger(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Unit> {
    override fun invoke() {
        val viewmodel = receiver as RichContentViewModel
        (viewmodel::loadRichContentDetails)()
    }
}
