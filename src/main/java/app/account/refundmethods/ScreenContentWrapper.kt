/*
 * Holds the arguments for one of two composables and replays them when invoked: kind 0, set by the
 * first constructor, calls BankScreenContent, and kind 1 calls InfoCard. The untyped fields first,
 * second and action are cast back according to kind, so each must have been filled by the matching
 * constructor.
 */
package app.account.refundmethods

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.ui.processing.InfoCard
import app.profile.ProfileViewModel

class ScreenContentWrapper : Function2<Composer, Int, Unit> {
    /**
     * Set only by the constructors, to 0 or 1; it decides how the untyped fields are cast in
     * invoke.
     */
    val kind: Int
    val first: Any
    val second: Any
    val action: Function<*>
    val modifier: Modifier
    val changedBits: Int

    constructor(
        navController: NavController,
        viewModel: ProfileViewModel,
        form: BankFormCallback,
        modifier: Modifier,
        changed: Int,
    ) {
        this.kind = 0
        this.first = navController
        this.second = viewModel
        this.action = form
        this.modifier = modifier
        this.changedBits = changed
    }

    constructor(
        title: String,
        text: String,
        action: Function0<Unit>,
        modifier: Modifier,
        changed: Int,
    ) {
        this.kind = 1
        this.first = title
        this.second = text
        this.action = action
        this.modifier = modifier
        this.changedBits = changed
    }

    override fun invoke(composer: Composer, p1: Int) {
        when (kind) {
            0 -> {
                // Both branches OR 1 into the saved flags before passing them through
                // updateChangedFlags; for example, saved flags of 8 become 9 before that call.
                val changed = updateChangedFlags(changedBits or 1)
                BankScreenContent(
                    changed,
                    composer,
                    action as BankFormCallback,
                    modifier,
                    first as NavController,
                    second as ProfileViewModel,
                )
            }
            else -> {
                val changed = updateChangedFlags(changedBits or 1)
                InfoCard(
                    first as String,
                    second as String,
                    action as Function0<Unit>,
                    modifier,
                    composer,
                    changed,
                )
            }
        }
    }
}
