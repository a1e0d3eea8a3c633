/*
 * Wraps a reading as the plain element kind of Message.
 */
package unnamed

class Element(reading: Reading) : Message(reading)
