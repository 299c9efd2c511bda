package app.travel

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

/**
 * Each call passes an empty string as the initial value to mutableStateOf.
 */
val DefaultStringStateFactory =
    {
        mutableStateOf(
            "",
            structuralEqualityPolicy(),
        )
    }
