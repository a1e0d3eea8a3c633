/*
 * Covers several small helpers. These are list add-all and remove-last, a comparator built from
 * key functions or from a two-argument function, and a runnable wrapper. The rest are a supplier
 * that reads an owner's entry each time it is called, applyOrFalse, and a ViewFactory default that
 * passes no options.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SmallClassesTest {
    @Test
    fun listsAddAllAndRemoveLast() {
        val list = ArrayList<Any?>(listOf(1))
        Lists.addAllTo(list, listOf(2, 3))
        // Any Iterable is accepted, not only a List.
        Lists.addAllTo(list, sequenceOf(4).asIterable())
        assertEquals(listOf(1, 2, 3, 4), list)
        assertEquals(4, Lists.removeLastOrNull(list))
        // An empty list gives null rather than throwing.
        assertNull(Lists.removeLastOrNull(ArrayList<Any?>()))
    }

    @Test
    fun comparatorByKeysThenByFunction() {
        val keys = arrayOf<(Any?) -> Any?>({ (it as String).length }, { it as String })
        val byKeys = ValueComparator(keys, 0)
        // Length decides first, so b comes before the two-letter strings, and the string itself
        // breaks the tie between aa and ab.
        assertEquals(listOf("b", "aa", "ab"), listOf("ab", "b", "aa").sortedWith(byKeys))
        // With no keys, every pair compares as equal.
        assertEquals(0, ValueComparator(arrayOf<(Any?) -> Any?>(), 0).compare("x", "yy"))
        // Subtracting a from b sorts in descending order.
        val byFunction = ValueComparator({ a: Any?, b: Any? -> (b as Int) - (a as Int) }, 1)
        assertEquals(listOf(3, 2, 1), listOf(1, 3, 2).sortedWith(byFunction))
    }

    @Test
    fun suppliersRunAndReadTheCurrentEntry() {
        var runs = 0
        TaskRunner({ runs++ }, 5).run()
        assertEquals(1, runs)
        val owner = IndexedOwner()
        owner.content.entries.put(7, "a")
        val supplier = IndexedSupplier(owner, 0)
        owner.content.entries.put(7, "b")
        // The supplier reads the entry when get is called, so it returns b, the value put there
        // later.
        assertEquals("b", supplier.get())
    }

    @Test
    fun applyOrFalseNeverReturnsNull() {
        val context = ReadContext { true }
        val reader = ValueReader { _, value -> if (value == "keep") "saved" else null }
        assertEquals("saved", ValueCodecTable.applyOrFalse("keep", reader, context))
        assertEquals(false, ValueCodecTable.applyOrFalse("drop", reader, context))
        // A null value gives false without calling the reader, which would throw here.
        assertEquals(false, ValueCodecTable.applyOrFalse(null, { _, _ -> error("not read") }, context))
    }

    @Test
    fun viewFactoryDefaultsToNoOptions() {
        var options: Any? = "unset"
        val factory = object : ViewFactory {
            override fun createWithCallbacks(width: Int, height: Int, map: MutableMap<Any?, Any?>?, o: ((Any?) -> Any?)?, block: ((Any?) -> Any?)?): LayoutResult {
                options = o
                return object : LayoutResult {
                    override fun getWidth() = width
                    override fun getHeight() = height
                }
            }
        }
        // The defaulting call forwards a null options callback.
        assertEquals(3, factory.createWithDefaults(3, 4, null, null).width)
        assertNull(options)
    }
}
