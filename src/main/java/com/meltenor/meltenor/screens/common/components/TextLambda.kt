/*
 * Turns a string into RowScope composable content that shows it as plain Text, ready for a content
 * slot.
 */
package com.meltenor.meltenor.screens.common.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

fun textLambda(text: String): @Composable RowScope.() -> Unit = {
    Text(text = text)
}
