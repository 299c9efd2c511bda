/*
 * Marker interface that joins Ad.b_2 and k_2 without adding members.
 */
package ne

interface b_2 : Ad.b_2, k_2
