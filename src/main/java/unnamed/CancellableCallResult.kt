/*
 * Lets Kotlin code read a CancellableCall's result through currentResult.
 */
package unnamed

fun CancellableCall.getResult(): Any? = currentResult()
