/*
 * Defines a launch action type with one shared loading instance.
 */
package app.monitoring

import app.launch.LaunchActionBase

class LoadingState(name: String) : LaunchActionBase(name) {

    companion object {
        val LOADING: LoadingState = LoadingState("MyList.Loading")
    }
}
