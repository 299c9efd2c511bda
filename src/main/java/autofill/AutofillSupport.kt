/*
 * Looks up the system AutofillManager from the platformView's context when constructed, throwing
 * IllegalStateException if none is returned, and flags that view as important for autofill so the
 * framework includes it.
 */
package autofill

import android.view.View
import android.view.autofill.AutofillManager
import androidx.compose.ui.platform.a_2

class AutofillSupport(
    val platformView: a_2,
    val callback: AutofillTree,
) : AutofillCallbacks {
    val autofillManager: AutofillManager

    init {
        autofillManager = platformView.context.getSystemService(
            AutofillManager::class.java
        ) ?: throw IllegalStateException(
            "Autofill service could not be located."
        )

        // Mark the view as important for autofill.
        platformView.setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_YES)
    }
}
