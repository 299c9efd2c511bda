/*
 * Declares no members; it only extends e0.y0_2 under its own name.
 */
package app.ui

interface ContentLayoutScope : e0.y0_2
