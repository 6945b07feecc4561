package livedata

import androidx.lifecycle.MutableLiveData

/**
 * A state value its holder sets and observers read; it starts without a value.
 */
open class StateLiveData<T> : MutableLiveData<T>()
