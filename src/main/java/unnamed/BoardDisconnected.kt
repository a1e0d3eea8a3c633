/*
 * A single ConnectionState value whose toString prints its name.
 */
package unnamed

object BoardDisconnected : ConnectionState {
    override fun toString() = "BoardDisconnected"
}
