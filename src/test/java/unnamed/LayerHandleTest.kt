/*
 * Tests LayerHandle's transform matrix, its cached inverse, its dirty-layer bookkeeping on
 * HostView, and how translation, pivot and updateLayer feed LayerParams. Pairs are packed into one
 * Long by the helpers: raw float bits or ints, with x in the high 32 bits and y in the low 32
 * bits. Matrices are read as 16-element column-major arrays, with the x and y translation at
 * indices 12 and 13.
 */
package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LayerHandleTest {
    private val host = HostView(RuntimeEnvironment.getApplication())
    private val params = LayerParams()
    private val layer = LayerHandle(params, object : LayerOwner {}, host, null, null)

    private fun floats(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)
    private fun ints(x: Int, y: Int) = (x.toLong() shl 32) or y.toLong()

    /**
     * Marks the matrix dirty so the next compute rebuilds it from the current params.
     */
    private fun dirty(): FloatArray {
        layer.isMatrixDirty = true
        return layer.computeTransformMatrix()
    }

    @Test
    fun transformScalesAndRotatesAboutThePivot() {
        params.transform.scaleX = 2f
        params.pivotOffset = floats(50f, 50f)
        val m = dirty()
        assertEquals(2f, m[0], 0f)
        // Scaling by 2 about x = 50 gives x' = 2x - 50, since 50 × (1 - 2) = -50.
        assertEquals(-50f, m[12], 1e-4f)
        assertEquals(1f, m[15], 0f)
        params.transform.scaleX = 1f
        params.transform.rotationZ = 90f
        params.pivotOffset = floats(0f, 0f)
        val r = dirty()
        // A 90° turn about z sends the x axis to y and the y axis to -x, so the first column
        // becomes (0, 1) and the second (-1, 0).
        assertEquals(0f, r[0], 1e-6f)
        assertEquals(1f, r[1], 1e-6f)
        assertEquals(-1f, r[4], 1e-6f)
        assertFalse(layer.isMatrixValid)
    }

    @Test
    fun unsetPivotFallsBackToTheCentre() {
        // No pivotOffset is set here, so the pivot comes from this 100 by 40 size.
        layer.layerSize = ints(100, 40)
        params.transform.scaleY = 3f
        val m = dirty()
        // pivot (50, 20): y' = 3y - 40
        assertEquals(-40f, m[13], 1e-4f)
    }

    @Test
    fun inverseIsIdentityAsIsCachedOrNullWhenSingular() {
        layer.isMatrixDirty = true
        layer.isSizeDirty = true
        // With an identity transform the inverse is the very same array as the matrix.
        assertSame(layer.matrix, layer.inverseMatrix)
        params.transform.scaleX = 2f
        layer.isMatrixDirty = true
        layer.isSizeDirty = true
        // Inverting a 2x scale gives 0.5; reading again without new dirty flags returns the cached
        // array.
        val inverse = layer.inverseMatrix!!
        assertEquals(0.5f, inverse[0], 1e-6f)
        assertSame(inverse, layer.inverseMatrix)
        params.transform.scaleY = 0f
        layer.isMatrixDirty = true
        layer.isSizeDirty = true
        // A zero y scale makes the matrix singular, so the inverse is null, and it stays null on a
        // second read.
        assertNull(layer.inverseMatrix)
        assertNull(layer.inverseMatrix)
    }

    @Test
    fun attachmentGoesToTheDeferredSetWhileDrawing() {
        // A second invalidation adds nothing: the host is invalidated once and holds the layer in
        // its dirty set.
        layer.invalidateLayer()
        layer.invalidateLayer()
        assertEquals(1, host.invalidations)
        assertTrue(host.dirtyLayers.contains(layer))
        layer.updateAttachment(false)
        assertTrue(host.dirtyLayers.isEmpty())
        // While the host is drawing, attaching goes to the deferred set instead of the dirty set.
        host.isDrawing = true
        layer.updateAttachment(true)
        assertTrue(host.dirtyLayers.isEmpty())
        assertTrue(host.deferredDirtyLayers!!.contains(layer))
        // Once released, the layer neither detaches nor invalidates the host again.
        layer.isReleased = true
        layer.updateAttachment(false)
        layer.invalidateLayer()
        assertEquals(1, host.invalidations)
    }

    @Test
    fun translationAndPivotChangesApplyOnlyWhenTheyDiffer() {
        // Setting the translation to the value the layer already holds is no change, so nothing is
        // invalidated.
        layer.setTranslation(layer.layerSize)
        assertEquals(0, host.invalidations)
        layer.setTranslation(ints(200, 100))
        assertEquals(1, host.invalidations)
        // The pivot position is written to the params as the bounds' top left.
        layer.setPivot(ints(3, 4))
        assertEquals(ints(3, 4), params.boundsTopLeft)
    }

    @Test
    fun updateLayerTurnsThePivotFractionIntoAnOffsetAndCommits() {
        layer.setTranslation(ints(200, 100))
        // The fraction (0.25, 0.5) of a 200 by 100 size gives the pivot offset (50, 50).
        layer.layerPivot = floats(0.25f, 0.5f)
        layer.updateLayer()
        assertEquals(floats(50f, 50f), params.pivotOffset)
        assertEquals(ints(200, 100), params.boundsSize)
        assertFalse(params.needsRefresh)
        assertEquals(1, params.commits)
        assertFalse(layer.isAttached)
        // With nothing changed since the last update, a second call commits nothing.
        layer.updateLayer()
        assertEquals(1, params.commits)
    }
}
