package app.compose.screens

import app.permission.dialog.PermissionStatus

/** Ignores the given text. */
val NoOpCallback1: (String) -> Unit = {}

/** Ignores the given permission status. */
val NoOpPermissionStatusCallback: (PermissionStatus) -> Unit = {}
