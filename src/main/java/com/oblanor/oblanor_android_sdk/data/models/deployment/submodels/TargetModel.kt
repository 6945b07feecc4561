/*
 * Pairs an operating system name with a mutable list of versions.
 */
package com.oblanor.oblanor_android_sdk.data.models.deployment.submodels

data class TargetModel(val os: String, var version: MutableList<String>)
