package com.meltenor.meltenor.navigation.states

import androidx.annotation.Keep
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * The purpose of this class is to set the composable lambdas of TopAppBar.
 * @param title sets the default title on the bar.
 */
@Keep
data class TopAppBarState(
    val title: String = "",
    val actions: @Composable (RowScope.() -> Unit) = {},
    val navigationIcon: @Composable () -> Unit = {}
)
