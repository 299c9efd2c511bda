/*
 * Describes a session by its state, a name and an identifier.
 */
package session

import state.SessionState

interface SessionInfo {
    val session: SessionState
    val name: String
    val identifier: String
}
