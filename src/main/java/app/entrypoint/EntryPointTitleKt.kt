package app.entrypoint

import app.label.text.RawString
import app.label.text.UiText
import app.lane2.ProfileTitle

// Uses the profile's own name when it has a non-empty one, otherwise the given default.
private fun ProfileTitle.resolveTitle(default: UiText): UiText = when (this) {
    is ProfileTitle.Dynamic -> if (name.isNotEmpty()) RawString(name) else default
    is ProfileTitle.Default -> default
}

/** Resolves the overview's group titles (the view model's entry points mapper). */
class EntryPointTitleResolver {
    fun resolveTitle(title: ProfileTitle, default: UiText): UiText = title.resolveTitle(default)
}
