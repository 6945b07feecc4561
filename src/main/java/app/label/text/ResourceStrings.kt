package app.label.text

/** The text of the resource of this id (a string or a label naming one), without arguments. */
val Int.resourceString: ResourceString
    get() = ResourceString(this, null)
