package toggle

interface ToggleCallback {

    fun setChecked(newState: Boolean)

    /**
     * @return the currently set toggle state, or null
     */
    fun isChecked(): Boolean?
}
