/*
 * Exposes the country and arrow images as composable lambda values.
 */
package app.account.refundmethods

import androidx.compose.runtime.Composable

val countryIcon: @Composable () -> Unit = { CountryIconComposable() }
val arrowIcon: @Composable () -> Unit = { ArrowIconComposable() }
