/*
 * Empty final class implementing c21, declaring no fields or methods of its own.
 */
package unnamed;

public final class PlaceholderState implements c21
{
}
