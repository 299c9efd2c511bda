package app.activity.ui

import androidx.compose.runtime.Composable

// Empty content slot of the activity top app bar
internal val contentLambda: @Composable () -> Unit = {}
