/*
 * Acts as a composable lambda whose body is chosen by kind, so one class serves two content slots.
 * The subject and extra fields are untyped and are cast to what each branch needs.
 */
package app.documents

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import s0.h2_2
import widgets.BackButton

// kind 0 shows the back button while the state is false; any other kind provides a local around the content.
class SwitchContent(
    private val kind: Int,
    private val subject: Any?,
    private val extra: Any?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                // Bits 0xb of changed equal to 2 means no input is marked as changed. If the
                // composer is also skipping, the previous output is kept.
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else if (!(extra as State<Boolean>).value) {
                    BackButton(subject as i4.k_2, null, composer, 8, 2)
                }
            }
            else -> {
                // This branch masks changed with 3 instead of 0xb, so only the low two bits decide
                // skipping.
                if ((changed and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // Here subject must be an s0.S0_2 and extra a (Composer, Int) -> Unit. Both go
                    // to D0.C_2.a with the literal 8 as its changed flags.
                    D0.C_2.a(h2_2.a_6.b(subject as s0.S0_2), extra as (Composer, Int) -> Unit, composer, 8)
                }
            }
        }
    }
}
