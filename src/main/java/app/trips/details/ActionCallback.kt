/*
 * Bundles two unrelated callbacks into one no-argument function, chosen by kind. Kind 0 closes a
 * dialog and archives a trip, and any other kind resolves a member descriptor. Each cast throws
 * ClassCastException when an argument has another type.
 */
package app.trips.details

import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import app.reflect.descriptors.MemberDescriptor
import app.reflect.members.ReflectMember
import app.reflect.model.MemberKey
import app.reflect.resolve.LazyResolver
import app.trips.coroutines.ArchiveTripCoroutine
import app.trips.coroutines.TripViewModel
import java.io.Serializable
import kotlinx.coroutines.launch

class ActionCallback(
    val kind: Int,
    val ctx: Serializable,
    val arg: Any,
    val extra: Any
) : Function0<Any> {
    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                val state = extra as MutableState<Boolean>
                state.value = false
                val target = arg as TripViewModel
                // The dialog flag is cleared before the archive coroutine is launched on the view
                // model's scope, and the branch returns Unit.
                target.viewModelScope.launch(block = ArchiveTripCoroutine(null, ctx as String, target))
                Unit
            }

            else -> {
                val mapper = arg as LazyResolver
                // The converter gets a child scope of the resolver's owner, the key from ctx and
                // the member's declared return type, and its result is cast to MemberDescriptor.
                val input = mapper.childScope(mapper.context.owner)
                val converter = mapper.context.components.converter
                val returnType = (extra as ReflectMember).returnType
                converter.convert(input, ctx as MemberKey, returnType) as MemberDescriptor
            }
        }
    }
}
