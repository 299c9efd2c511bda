/*
 * Pairs a Typeface with a text size held as an Int in sp.
 */
package com.ixrevan.sns.core.theme

import android.graphics.Typeface

data class SNSThemeFont(val typeface: Typeface, val sizeSp: Int)
