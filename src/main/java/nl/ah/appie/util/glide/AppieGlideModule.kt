/*
 * Subclasses Glide's AppGlideModule and overrides nothing, so Glide's defaults apply.
 */
package nl.ah.appie.util.glide

import com.bumptech.glide.module.AppGlideModule

class AppieGlideModule : AppGlideModule()
