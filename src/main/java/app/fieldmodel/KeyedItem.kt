/*
 * Any item that has a string key and an integer order.
 */
package app.fieldmodel

internal interface KeyedItem {
    val key: String
    val order: Int
}
