/*
 * A named launch action for loading, shared through one companion instance.
 */
package velsario.campaign

import app.launch.LaunchActionBase

class LoadingDestination(name: String): LaunchActionBase(name) {

    companion object {
        val instance = LoadingDestination("VelsaRio.Details.Loading")
    }
}
