package app.typeinfo

import checker.TypeRefiner

import descriptors.BaseClassDescriptor

import resolve.DescriptorUtils
import resolve.RefinementSettings

import scopes.MemberScope

import storage.StorageManager

class LazyScopeHolder<T : MemberScope>(
    val moduleDescriptor: BaseClassDescriptor,
    storageManager: StorageManager,
    val computeFunction: Function1<TypeRefiner, T>,
    val storage: TypeRefiner,
) {
    companion object {
    }

    /**
     * Index 0 of DeferredAction calls computeFunction with storage. So the scope is built from the
     * holder's own refiner, not from the one passed to getScope.
     */
    val lazyScope = storageManager.createLazyValue(DeferredAction(this, 0))

    fun getScope(typeRefiner: TypeRefiner): T {
        // The refinement setting and owner module are read, but the cached owner-module scope is always returned
        RefinementSettings.level
        DescriptorUtils.getModule(moduleDescriptor)
        @Suppress("UNCHECKED_CAST")
        return lazyScope.invoke() as T
    }
}
