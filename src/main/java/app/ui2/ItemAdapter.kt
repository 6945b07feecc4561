package app.ui2

import app.reflect.TypeToken
import app.wrapper.Wrapper

/**
 * Subclasses TypeToken with the type argument fixed to Wrapper<Any>.
 */
class ItemAdapter : TypeToken<Wrapper<Any>>()
