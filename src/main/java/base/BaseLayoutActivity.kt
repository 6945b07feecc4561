package base

import androidx.annotation.LayoutRes

/** A screen whose content view is the given layout, set when the activity is created. */
abstract class BaseLayoutActivity(@LayoutRes contentLayoutId: Int) : BaseActivity(contentLayoutId)
