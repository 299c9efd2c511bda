// Stand-in for the monitoring SDK's internals: the value type of SessionRegistry's cache, which the tree
// names but does not declare. Nothing reads its members, so it has none.
package metrics

internal class SessionEntry
