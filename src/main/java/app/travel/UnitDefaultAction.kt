/*
 * Shared callback that does nothing and returns Unit.
 */
package app.travel

val UnitDefaultAction = { }
