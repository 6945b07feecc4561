package calvovex

import androidx.annotation.LayoutRes
import base.ActivityBase

/**
 * Base of the store wifi terms screen, which injects itself once its context is available (the
 * onboarding's context listener calls [inject] for it).
 */
abstract class TermsActivityBase : ActivityBase {

    constructor() : super()

    constructor(@LayoutRes contentLayoutId: Int) : super(contentLayoutId)
}
