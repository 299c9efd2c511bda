/*
 * Exposes the same MainContent lambda that ActivityScreen uses as its content.
 */
package app.ui2

import androidx.compose.runtime.Composable

internal object ComposableLambdaHolder {
    @JvmField val contentLambda: @Composable () -> Unit = ComposableContentLambda.instance
}
