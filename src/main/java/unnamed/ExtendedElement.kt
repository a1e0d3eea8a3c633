/*
 * Wraps a reading as the extended element kind of Message.
 */
package unnamed

class ExtendedElement(reading: Reading) : Message(reading)
