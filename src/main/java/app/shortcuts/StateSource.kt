package app.shortcuts

interface StateSource {
    /**
     * Exposes string state values through the h.c_2 type.
     */
    val stateFlow: h.c_2<String>
}
