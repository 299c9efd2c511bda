/*
 * Checks the error-code lookups of six error enums under Robolectric. For every entry, its LOOKUP
 * must return the entry's own titleResId and messageResId when given the entry's name, and both
 * ids must resolve to non-blank text. Keys that match no name must fall back to the generic title
 * and message ids. A few lookups are also compared with their English texts.
 */
package app.errors

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.meltenor.meltenor.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Each key reads its own title and message; an unknown key reads ERROR_DEFAULT's. */
@RunWith(RobolectricTestRunner::class)
class ErrorKeyLookupTest {
    /**
     * Turns resource ids into strings, both for the blank checks and for the literal text
     * comparisons.
     */
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * genericTitle and genericMessage are the ids every lookup must return for an unknown key.
     */
    private val genericTitle = R.string.ebs_error_dialog_generic_error_title
    private val genericMessage = R.string.ebs_error_dialog_generic_error_message

    @Test
    fun everyKeyResolvesToItsOwnTitleAndMessage() {
        // Each triple pairs an enum's entries with bound references to its LOOKUP's two functions,
        // so one loop covers all six enums. A new error enum needs a triple here and a branch in
        // the when below.
        val lookups: List<Triple<Array<out Enum<*>>, (String) -> Int, (String) -> Int>> = listOf(
            Triple(KycErrorCode.entries.toTypedArray(), KycErrorCode.LOOKUP::getTitleForKey, KycErrorCode.LOOKUP::getMessageForKey),
            Triple(PaymentMethodErrorCode.entries.toTypedArray(), PaymentMethodErrorCode.LOOKUP::getTitleForKey, PaymentMethodErrorCode.LOOKUP::getMessageForKey),
            Triple(ProfileErrorCode.entries.toTypedArray(), ProfileErrorCode.LOOKUP::getTitleForKey, ProfileErrorCode.LOOKUP::getMessageForKey),
            Triple(PromoCodeErrorCode.entries.toTypedArray(), PromoCodeErrorCode.LOOKUP::getTitleForKey, PromoCodeErrorCode.LOOKUP::getMessageForKey),
            Triple(PurchaseErrorCode.entries.toTypedArray(), PurchaseErrorCode.LOOKUP::getTitleForKey, PurchaseErrorCode.LOOKUP::getMessageForKey),
            Triple(TripErrorCode.entries.toTypedArray(), TripErrorCode.LOOKUP::getTitleForKey, TripErrorCode.LOOKUP::getMessageForKey),
        )
        for ((entries, title, message) in lookups) for (entry in entries) {
            // Enum<*> has no titleResId, so the when casts each entry back to its enum. The else
            // branch fails the test with the entry if a triple's array matches no branch.
            val (titleRes, messageRes) = when (entry) {
                is KycErrorCode -> entry.titleResId to entry.messageResId
                is PaymentMethodErrorCode -> entry.titleResId to entry.messageResId
                is ProfileErrorCode -> entry.titleResId to entry.messageResId
                is PromoCodeErrorCode -> entry.titleResId to entry.messageResId
                is PurchaseErrorCode -> entry.titleResId to entry.messageResId
                is TripErrorCode -> entry.titleResId to entry.messageResId
                else -> error(entry)
            }
            // entry.name is the assertion message, so a failure names the key whose lookup
            // returned a different id.
            assertEquals(entry.name, titleRes, title(entry.name))
            assertEquals(entry.name, messageRes, message(entry.name))
            // Both ids name real, non-empty texts.
            assert(context.getString(title(entry.name)).isNotBlank())
            assert(context.getString(message(entry.name)).isNotBlank())
        }
    }

    @Test
    fun knownKeysReadTheirTexts() {
        // Covers three access paths: getTitleForKey by string, a TffErrorCode entry's own
        // titleResId, and titleResIdOf, which must agree with the entry's id.
        assertEquals("File too big", context.getString(PurchaseErrorCode.LOOKUP.getTitleForKey("ERROR_FILE_TOO_BIG")))
        assertEquals("Profile not complete", context.getString(TffErrorCode.ERROR_PROFILE_NOT_COMPLETE.titleResId))
        assertEquals(PurchaseErrorCode.ERROR_FILE_TOO_BIG.titleResId, PurchaseErrorCode.LOOKUP.titleResIdOf("ERROR_FILE_TOO_BIG"))
    }

    @Test
    fun unknownKeysFallBackToTheGenericTexts() {
        // The lowercased form of a real key also falls back, so key matching is case-sensitive.
        // The empty key falls back as well.
        for (key in listOf("NO_SUCH_KEY", "error_file_too_big", "")) {
            assertEquals(genericTitle, KycErrorCode.LOOKUP.getTitleForKey(key))
            assertEquals(genericMessage, KycErrorCode.LOOKUP.getMessageForKey(key))
            assertEquals(genericTitle, PaymentMethodErrorCode.LOOKUP.getTitleForKey(key))
            assertEquals(genericMessage, ProfileErrorCode.LOOKUP.getMessageForKey(key))
            assertEquals(genericTitle, PromoCodeErrorCode.LOOKUP.getTitleForKey(key))
            assertEquals(genericTitle, PurchaseErrorCode.LOOKUP.titleResIdOf(key))
            assertEquals(genericMessage, PurchaseErrorCode.LOOKUP.getMessageForKey(key))
            assertEquals(genericTitle, TripErrorCode.LOOKUP.getTitleForKey(key))
        }
        // Resolves the fallback title id, which must read "Something went wrong".
        assertEquals("Something went wrong", context.getString(TripErrorCode.LOOKUP.getTitleForKey("NO_SUCH_KEY")))
    }
}
