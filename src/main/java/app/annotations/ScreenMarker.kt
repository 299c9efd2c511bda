/*
 * Runtime-retained marker annotation for classes, readable through reflection at runtime.
 */
package app.annotations

@MustBeDocumented
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class ScreenMarker
