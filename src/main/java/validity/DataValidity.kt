package validity

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Whether the loaded data is still valid: valid at start, invalid once invalidate() is called
 * (for instance after a change of member or order mode), so that screens observing it reload.
 */
class DataValidity {

    private val validity = MutableLiveData(true)

    fun observeValidity(): LiveData<Boolean> = validity

    fun hasValidity(): LiveData<Boolean> = validity

    fun asLiveData(): LiveData<Boolean> = validity

    fun invalidate() {
        validity.postValue(false)
    }
}
