/*
 * Interface that extends X_2 without adding members.
 */
package ne

import Ad.X_2

interface j_2 : X_2
