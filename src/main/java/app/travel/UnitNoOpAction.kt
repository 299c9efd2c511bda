/*
 * A second empty callback, separate from UnitDefaultAction, with no effect.
 */
package app.travel

val UnitNoOpAction = { }
