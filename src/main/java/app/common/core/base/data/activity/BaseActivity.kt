/*
 * Hands its layout resource and flags unchanged to the shared base activity.
 */
package app.common.core.base.data.activity

import androidx.annotation.LayoutRes
import app.shared.core.screen.base.activity.BaseActivity as SharedBaseActivity

abstract class BaseActivity(@LayoutRes contentLayoutId: Int, flags: Int) : SharedBaseActivity(contentLayoutId, flags)
