/*
 * Holds one composable lambda that renders MainContent, exposed as a static field.
 */
package app.ui2

import androidx.compose.runtime.Composable
import app.navigation.graph.MainContent

internal object ComposableContentLambda {
    @JvmField val instance: @Composable () -> Unit = { MainContent() }
}
