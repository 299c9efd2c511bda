// Stand-in for the monitoring SDK's internals: the event mapper set in the RUM configuration.
package mapping

import tracking.AppEventMapper

class EventMapper(val appMapper: AppEventMapper)
