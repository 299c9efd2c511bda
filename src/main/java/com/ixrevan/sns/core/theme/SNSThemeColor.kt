/*
 * Pairs a light and a dark Int value for one themed color.
 */
package com.ixrevan.sns.core.theme

data class SNSThemeColor(val light: Int, val dark: Int)
