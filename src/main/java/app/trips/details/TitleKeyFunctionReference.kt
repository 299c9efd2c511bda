package app.trips.details

import app.errors.TripErrorLookup

// Obtém o recurso de título associado a uma chave de erro da API

    fun titleResIdOf(key: String): Int =
        TripErrorLookup.getTitleForKey(key)
