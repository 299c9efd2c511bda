/*
 * Lambda that returns a fixed log message reporting that a RUM session ended.
 */
package metrics

internal val RumSessionEndedMessage = { "[Mobile Metric] RUM Session Ended" }
