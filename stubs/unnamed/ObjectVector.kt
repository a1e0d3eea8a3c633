/*
 * Copied initial entries stay uncounted because size starts at 0, while the toolkit's constructor
 * is given a size.
 */
package unnamed

// Stands in for the toolkit's MutableVector: an array that grows, with its used size.
class ObjectVector(initial: Array<out Any?>) {
    var content = Array<Any?>(initial.size) { initial[it] }
    var size = 0

    fun add(element: Any?) = add(size, element)

    fun add(index: Int, element: Any?) {
        if (size == content.size) content = content.copyOf(maxOf(16, size * 2))
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = element
        size++
    }

    fun removeAt(index: Int): Any? {
        val element = content[index]
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return element
    }

    fun remove(element: Any?): Boolean {
        val index = (0 until size).firstOrNull { content[it] == element } ?: return false
        removeAt(index)
        return true
    }
}
