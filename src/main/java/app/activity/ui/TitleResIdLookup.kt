package app.activity.ui

import app.errors.PurchaseErrorCode.LOOKUP as PurchaseErrorLookup

/** Resuelve el recurso de título para un código de error. */
private fun titleResIdLookup(code: String) = PurchaseErrorLookup.titleResIdOf(code)
