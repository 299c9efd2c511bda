// Stand-in for the monitoring SDK's internals: the events its RUM monitor handles.
package rumevents

sealed class RumEvent {
    /** The SDK has started; [isForeground] tells whether the process started in the foreground. */
    data class SdkInit(val isForeground: Boolean) : RumEvent()
}
