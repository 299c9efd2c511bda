package app.cache2

import A6.N_2
import D0.H0_2
import E1.l
import x5.f_2

class ResourceCacheEncoder(
    val key: l,
    val fallbackKey: H0_2,
    val cache: A5.a_2,
) : x5.a_2<Any> {
    override fun a(encoder: x5.b_2, data: Any, options: x5.c_2): Boolean {
        // When no metadata comes back for the main key, nothing is written and the encoder reports
        // failure.
        val snapshotMetadata = Z5.b_2.a(key, data, cache.p()) ?: return false
        // Only N_2 entries carry a second serialized payload; an empty one stands in when it fails.
        val source = if (data is N_2) {
            val fallbackMetadata = Z5.b_2.a(fallbackKey, p6.f_2.b_2(data.i.a, data.q.d), cache.p()) ?: EMPTY
            f_2(snapshotMetadata, fallbackMetadata)
        } else {
            f_2(snapshotMetadata)
        }

        // Writes and the follow-up notification happen together under this instance's lock.
        synchronized(this) {
            val success = encoder.a(source, options)
            // The cache is notified only after a successful write and only for N_2 data, so a
            // failed write leaves it untouched.
            if (success && data is N_2) {
                cache.n(snapshotMetadata)
            }
            return success
        }
    }

    companion object {
        val EMPTY = ByteArray(0)
    }
}
