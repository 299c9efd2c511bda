/*
 * Builds a theme: SNSTheme creates an SNSThemeImpl and runs the block on it, and colors, fonts and
 * metrics run nested blocks on its scopes.
 */
package com.ixrevan.sns.core.theme

fun SNSTheme(block: SNSTheme.() -> Unit): SNSTheme {
    return SNSThemeImpl().apply(block)
}

fun SNSTheme.colors(block: ColorsScope.() -> Unit) {
    // Because of this cast, the extensions work only on themes that are SNSThemeImpl; any other
    // SNSTheme throws ClassCastException.
    val t = (this as SNSThemeImpl)
    t.colorsScope.block()
}

fun SNSTheme.fonts(block: FontsScope.() -> Unit) {
    (this as SNSThemeImpl).fontsScope.block()
}

fun SNSTheme.metrics(block: MetricsScope.() -> Unit) {
    (this as SNSThemeImpl).metricsScope.block()
}
