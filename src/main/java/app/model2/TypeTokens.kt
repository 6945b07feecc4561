package app.model2

import ui.Dct

/**
 * The anonymous subclass keeps the generic Dct argument available at runtime.
 */
val dctTypeToken: TypeToken<Dct> = object : TypeToken<Dct>() {}
