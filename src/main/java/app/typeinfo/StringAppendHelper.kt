/*
 * Supplies values chosen by kind and holds static helpers. The helpers append values as text,
 * rearrange bits, map small numbers and query member providers. Both member helpers use the
 * CheckableMemberProvider methods when they are available and otherwise fall back to getMembers.
 */
package app.typeinfo

import com.google.android.gms.internal.measurement.G5_2
import com.google.android.gms.internal.measurement.J5_2
import com.google.android.gms.internal.measurement.W5_2
import com.google.android.gms.internal.measurement.X5_2
import com.google.android.gms.internal.measurement.x5_2
import com.google.android.gms.internal.measurement.y5_2

import java.io.IOException

import measurement.ValueSupplier

import names.QualifiedName

import services.ManagedService

open class StringAppendHelper(private val kind: Int) : ValueSupplier, ManagedService {
    /**
     * Kinds 3 and 4 read their own static supplier. Every other kind, including 0, reads the third
     * supplier.
     */
    override fun getValue(): Any = when (kind) {
        3 -> (y5_2.b.get() as x5_2).zzb()
        4 -> (G5_2.b.get() as J5_2).zzd()
        else -> (X5_2.b.get() as W5_2).zzb()
    }

    override fun isEnabled(): Boolean = true

    override fun shutdown() = Unit

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun <T> appendValue(builder: StringBuilder, value: T, transform: ((T) -> CharSequence?)?) {
            // A non-null transform wins even for a null value; its result is appended as is.
            if (transform != null) {
                builder.append(transform(value))
                return
            }
            // Without a transform, null becomes "null" and other non-text values use toString().
            when (value) {
                null -> builder.append("null")
                is CharSequence -> builder.append(value)
                is Char -> builder.append(value)
                else -> builder.append(value.toString())
            }
        }

        @JvmStatic
        fun bitShuffle(value: Int): Int {
            // The result ORs the bits under the third mask, the high-mask bits shifted down one,
            // the low-mask bits, and the low bits shifted up one where they overlap high.
            val low = value and 0x12492492
            val high = value and 0x24924924
            return (value and 0xc9249249.toInt()) or ((high shr 1) or low) or ((low shl 1) and high)
        }

        @JvmStatic
        fun lookupValue(value: Int): Int {
            // Returns value + 1 for values 0 to 5, and 1 otherwise. For example, 3 gives 4, and 7
            // or -1 give 1.
            intArrayOf(1, 2, 3, 4, 5, 6).forEach { candidate ->
                if ((candidate - 1 or 0).toString() == value.toString()) {
                    return candidate
                }
            }
            return 1
        }

        @JvmStatic
        fun isContinuationByte(value: Byte): Boolean {
            // True for non-negative bytes and for -64 to -1; false for -128 to -65.
            return value > -65
        }

        @JvmStatic
        fun isEmptyMembers(provider: MemberProvider, classId: QualifiedName): Boolean {
            // Without the direct check, it collects into a throwaway list and tests whether that
            // list is empty.
            return if (provider is CheckableMemberProvider) {
                provider.isEmptyFor(classId)
            } else {
                ArrayList<ClassDeclarationInfo>().also { collectMembers(provider, classId, it) }.isEmpty()
            }
        }

        @JvmStatic
        fun collectMembers(
            provider: MemberProvider,
            classId: QualifiedName,
            members: ArrayList<ClassDeclarationInfo>
        ) {
            // Both paths append to members and never clear it.
            if (provider is CheckableMemberProvider) {
                provider.collectMembersInto(classId, members)
            } else {
                members.addAll(provider.getMembers(classId))
            }
        }
    }
}
