/*
 * Defines the closed set of travel document kinds. Each kind pairs a title string resource, an
 * icon drawable, a string key and a position value.
 */
package com.meltenor.meltenor.screens.account.travelDocuments

import androidx.annotation.Keep
import com.meltenor.meltenor.R

/**
 * Because the class is sealed, these three objects are its only subtypes. Their order values run
 * 0, 1, 2 from ResidencePermit to Other.
 */
@Keep
sealed class TravelDocumentsType(
    val title: Int,
    val icon: Int,
    val type: String,
    val order: Int
) {
    @Keep
    object ResidencePermit : TravelDocumentsType(
        title = R.string.residence_permit,
        icon = R.drawable.ic_residence_permit,
        type = "residence_permit",
        order = 0
    )

    @Keep
    object ConsularCard : TravelDocumentsType(
        title = R.string.consular_card,
        icon = R.drawable.ic_consular_card,
        type = "consular_card",
        order = 1
    )

    @Keep
    object Other : TravelDocumentsType(
        title = R.string.document_other,
        icon = R.drawable.ic_document,
        type = "other",
        order = 2
    )

}
