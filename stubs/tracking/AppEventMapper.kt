// Stand-in for the monitoring SDK's internals: the app-side event mapper that EventMapper wraps.
package tracking

/** Has no members: nothing in the tree calls it. */
class AppEventMapper
