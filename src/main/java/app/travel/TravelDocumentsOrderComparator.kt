/*
 * Orders TravelDocumentsType classes by their object instance's order, and compareValues puts
 * classes with no instance, and so a null order, first.
 */
package app.travel

import com.meltenor.meltenor.screens.account.travelDocuments.TravelDocumentsType
import kotlin.reflect.KClass

class TravelDocumentsOrderComparator<T> : Comparator<T> {
    override fun compare(
        a: T,
        b: T,
    ): Int =
        compareValues(
            ((a as KClass<*>).objectInstance as TravelDocumentsType?)?.order,
            ((b as KClass<*>).objectInstance as TravelDocumentsType?)?.order,
        )
}
