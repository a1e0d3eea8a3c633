/*
 * Wraps a single Long in a read-only value, with no other behaviour.
 */
package unnamed

class Timestamp(val value: Long)
