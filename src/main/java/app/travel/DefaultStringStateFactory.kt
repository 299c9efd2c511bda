package app.travel

import D0.F1_2

/**
 * Each call passes an empty string as the initial value to Ce.c_2.m.
 */
val DefaultStringStateFactory =
    {
        Ce.c_2.m(
            "",
            F1_2.a,
        )
    }
