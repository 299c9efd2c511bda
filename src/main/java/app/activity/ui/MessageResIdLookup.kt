package app.activity.ui

import app.errors.PurchaseErrorCode.LOOKUP as PurchaseErrorLookup

/** Resuelve el recurso de mensaje (cuerpo) para un código de error. */
private fun messageResIdLookup(code: String) = PurchaseErrorLookup.messageResIdOf(code)
