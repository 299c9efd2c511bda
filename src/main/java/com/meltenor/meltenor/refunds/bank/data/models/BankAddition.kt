/*
 * Moshi model for a bank account record. Only name, country, number and default are non-null. The
 * remaining fields are nullable and hold banking identifiers that apply in particular countries,
 * such as routing, BSB, sort, IFSC and CPF codes. Two JSON keys map to renamed properties: country
 * becomes countryCode and default becomes defaultMethod.
 */
package com.meltenor.meltenor.refunds.bank.data.models

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class BankAddition(
    @Json(name = "name") val name: String,
    @Json(name = "country") val countryCode: String,
    @Json(name = "bicswift") val bicSwift: String?,
    @Json(name = "number") val number: String,
    @Json(name = "currency") val currency: String?,
    @Json(name = "default") val defaultMethod: String,
    @Json(name = "routing_number") val routingNumber: String?,
    @Json(name = "institution_number") val institutionNumber: String?,
    @Json(name = "transit_number") val transitNumber: String?,
    @Json(name = "bsb_code") val bsbCode: String?,
    @Json(name = "rut_number") val rutNumber: String?,
    @Json(name = "sort_code") val sortCode: String?,
    @Json(name = "account_type") val accountType: String?,
    @Json(name = "branch_name") val branchName: String?,
    @Json(name = "bank_name") val bankName: String?,
    @Json(name = "branch_code") val branchCode: String?,
    @Json(name = "cpf_number") val cpf: String?,
    @Json(name = "ifsc_code") val ifsc: String?,
)
