/*
 * Declares ValueHolder, a ValueProvider carrying the AnalyticsClient it was given.
 */
package app.holder

import app.analytics.AnalyticsClient
import app.provider.ValueProvider

class ValueHolder(val delegate: AnalyticsClient) : ValueProvider
