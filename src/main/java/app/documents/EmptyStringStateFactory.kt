/*
 * Each call returns a new Compose mutable state that starts as "".
 */
package app.documents

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

val EmptyStringStateFactory: () -> MutableState<String> = { mutableStateOf("") }
