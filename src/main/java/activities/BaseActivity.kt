/*
 * Passes a layout resource to AppCompatActivity, which sets it as content.
 */
package activities

import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity

open class BaseActivity(@LayoutRes contentLayoutId: Int) : AppCompatActivity(contentLayoutId)
