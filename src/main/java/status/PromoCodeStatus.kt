package status

/** The name app/ui/trips uses for app.status.PromoCodeStatus. */
typealias PromoCodeStatus = app.status.PromoCodeStatus
