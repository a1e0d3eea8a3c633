/*
 * Keeps one layer's packed size, position and 4x4 transform in step with its LayerParams, and
 * queues it on a HostView for updating. setTranslation stores a new size and calls
 * invalidateLayer, which invalidates the host and enqueues the handle through
 * updateAttachment(true). updateLayer later pushes size, pivot offset, scale source, direction and
 * listener into LayerParams, commits, and dequeues. computeTransformMatrix rebuilds the cached
 * matrix only while isMatrixDirty is set, and getInverseMatrix derives and caches its inverse.
 */
package unnamed;

import android.view.ViewParent;

public final class LayerHandle implements LayerHost
{
    public final LayerOwner layerOwner;
    public final HostView hostView;
    /**
     * Packed size: width in the high 32 bits, height in the low 32, read back as ints in
     * updateLayer.
     */
    public long layerSize;
    public boolean isSizeDirty;
    public LayerParams layerParams;
    /**
     * Forward transform as 16 floats, with the translation in cells 12 to 14.
     */
    public final float[] matrix;
    public float[] inverseMatrixCache;
    public boolean isMatrixDirty;
    public boolean isPivotDirty;
    /**
     * Holds MatrixChecks.isIdentity of matrix after each rebuild; it starts true because matrix
     * starts as identity.
     */
    public boolean isMatrixValid;
    /**
     * Pivot as packed float fractions of the size, x high; PivotDefaults.defaultOrigin means
     * updateLayer leaves the pivot offset alone.
     */
    public long layerPivot;
    public ScaleSource layerCompositing;
    public DirectionMode layoutDirection;
    public final CanvasState drawScope;
    /**
     * Set and cleared only by updateAttachment; while true, invalidateLayer does nothing and
     * updateLayer does its work.
     */
    public boolean isAttached;
    public boolean isReleased;
    public Supplier parentLayer;
    public int dirtyFlags;
    public SizeUtils sizeState;
    public OutlineSource outline;
    public final LayerListener invalidationListener;

    public LayerHandle(final LayerParams layerParams, final LayerOwner layerOwner, final HostView hostView, final OutlineSource outline, final Supplier parentLayer) {
        super();
        this.layerParams = layerParams;
        this.layerOwner = layerOwner;
        this.hostView = hostView;
        this.outline = outline;
        this.parentLayer = parentLayer;
        // Both packed size halves start at Integer.MAX_VALUE
        this.layerSize = 9223372034707292159L;
        this.matrix = Matrices.identity();
        this.layerCompositing = ScaleSources.defaultSource();
        this.layoutDirection = DirectionMode.Ltr;
        this.drawScope = new CanvasState();
        this.layerPivot = PivotDefaults.defaultOrigin;
        this.isMatrixValid = true;
        this.invalidationListener = new LayerListener(this, (byte)21);
    }

    /**
     * Returns the inverse transform, or null when it cannot be inverted. It recomputes only while
     * isSizeDirty is set; otherwise it returns the cached inverse, or null if the NaN marker is
     * present. When the forward matrix is identity, that matrix itself is returned, since identity
     * is its own inverse. The returned array is shared state, so callers must not write to it.
     */
    public final float[] getInverseMatrix() {
        float[] inverseMatrixCache = this.inverseMatrixCache;
        if (inverseMatrixCache == null) {
            inverseMatrixCache = Matrices.identity();
            this.inverseMatrixCache = inverseMatrixCache;
        }
        if (!this.isSizeDirty) {
            // A NaN in the first cell marks a matrix that could not be inverted
            if (Float.isNaN(inverseMatrixCache[0])) {
                return null;
            }
        }
        else {
            this.isSizeDirty = false;
            final float[] transformMatrix = this.computeTransformMatrix();
            if (this.isMatrixValid) {
                return transformMatrix;
            }
            // A failed inversion is recorded with the NaN marker, so later calls return null
            // without inverting again.
            if (!MathUtils.invert(transformMatrix, inverseMatrixCache)) {
                inverseMatrixCache[0] = Float.NaN;
                return null;
            }
        }
        return inverseMatrixCache;
    }

    /**
     * Builds a transform around the pivot: subtract the pivot, scale, rotate about X, Y and Z,
     * then add back the pivot plus a translation vector that is turned by the X and Y rotations
     * but not by Z. Angles are in degrees and converted with pi/180. Example with no rotation,
     * scaleX 2 and pivotX 50: m00 is 2 and cell 12 is 2*(-50)+50 = -50, so x = 50 maps to 2*50-50
     * = 50 and the pivot stays put.
     */
    public final float[] computeTransformMatrix() {
        final boolean isMatrixDirty = this.isMatrixDirty;
        final float[] matrix = this.matrix;
        if (isMatrixDirty) {
            final LayerParams layerParams = this.layerParams;
            long pivot = layerParams.pivotOffset;
            // A pivot with both halves NaN falls back to the center of the layer size
            if ((0x7FFFFFFF7FFFFFFFL & pivot) == 9205357640488583168L) {
                pivot = SharedFunctions.centerOf(SizeUtils.toSize(this.layerSize));
            }
            // High half is x, low half is y, each stored as raw float bits.
            final float pivotX = Float.intBitsToFloat((int)(pivot >> 32));
            final float pivotY = Float.intBitsToFloat((int)(pivot & 0xFFFFFFFFL));
            final LayerTransform transform = layerParams.transform;
            final float translationX = transform.translationX;
            final float translationY = transform.translationY;
            final float rotationX = transform.rotationX;
            final float rotationY = transform.rotationY;
            final float rotationZ = transform.rotationZ;
            final float scaleX = transform.scaleX;
            final float scaleY = transform.scaleY;
            final double radiansX = rotationX * 0.017453292519943295;
            final float sinX = (float)Math.sin(radiansX);
            final float cosX = (float)Math.cos(radiansX);
            final float negSinX = -sinX;
            final float rotatedY = translationY * cosX - 0.0f * sinX;
            final float rotatedZ = 0.0f * cosX + translationY * sinX;
            final double radiansY = rotationY * 0.017453292519943295;
            final float sinY = (float)Math.sin(radiansY);
            final float cosY = (float)Math.cos(radiansY);
            final float negSinY = -sinY;
            final float sinXSinY = sinX * sinY;
            final float sinXCosY = sinX * cosY;
            final float cosXSinY = cosX * sinY;
            final float cosXCosY = cosX * cosY;
            final float rotatedX = rotatedZ * sinY + translationX * cosY;
            final float finalZ = rotatedZ * cosY + -translationX * sinY;
            final double radiansZ = rotationZ * 0.017453292519943295;
            final float sinZ = (float)Math.sin(radiansZ);
            final float cosZ = (float)Math.cos(radiansZ);
            final float negSinZ = -sinZ;
            final float m00 = (sinXSinY * sinZ + cosY * cosZ) * scaleX;
            final float m01 = sinZ * cosX * scaleX;
            final float m02 = (sinZ * sinXCosY + cosZ * negSinY) * scaleX;
            final float m10 = (cosZ * sinXSinY + negSinZ * cosY) * scaleY;
            final float m11 = cosX * cosZ * scaleY;
            final float m12 = (cosZ * sinXCosY + negSinZ * negSinY) * scaleY;
            final float m20 = cosXSinY * 1.0f;
            final float m21 = negSinX * 1.0f;
            final float m22 = cosXCosY * 1.0f;
            if (matrix.length >= 16) {
                matrix[0] = m00;
                matrix[1] = m01;
                matrix[2] = m02;
                matrix[3] = 0.0f;
                matrix[4] = m10;
                matrix[5] = m11;
                matrix[6] = m12;
                matrix[7] = 0.0f;
                matrix[8] = m20;
                matrix[9] = m21;
                matrix[10] = m22;
                matrix[11] = 0.0f;
                final float negPivotX = -pivotX;
                matrix[12] = m00 * negPivotX - pivotY * m10 + rotatedX + pivotX;
                matrix[13] = m01 * negPivotX - pivotY * m11 + rotatedY + pivotY;
                matrix[14] = negPivotX * m02 - pivotY * m12 + finalZ;
                matrix[15] = 1.0f;
            }
            this.isMatrixDirty = false;
            // With no rotation, unit scale and zero translation, cell 12 is -pivotX + pivotX = 0
            // and cells 13 and 14 are 0 likewise, so the identity check passes.
            this.isMatrixValid = MatrixChecks.isIdentity(matrix);
        }
        return matrix;
    }

    /**
     * Invalidates the host and enqueues this handle, unless it is already queued or isReleased is
     * set.
     */
    public final void invalidateLayer() {
        if (!this.isAttached && !this.isReleased) {
            this.hostView.invalidate();
            this.updateAttachment(true);
        }
    }

    /**
     * Stores offset as LayerParams.topLeft and reapplies bounds with the current size, skipping
     * both when the offset is equal; the parent, if any, is told of a descendant invalidation
     * every time.
     */
    public final void setPivot(final long offset) {
        if (HostView.isTracing()) {
            this.hostView.trace(-4.0f);
        }
        final LayerParams layerParams = this.layerParams;
        if (!OffsetValues.equal(layerParams.topLeft, offset)) {
            layerParams.topLeft = offset;
            layerParams.applyBounds(offset, layerParams.size);
        }
        final ViewParent parent = this.hostView.getParent();
        if (parent != null) {
            parent.onDescendantInvalidated(this.hostView, this.hostView);
        }
    }

    /**
     * Stores a new packed size and queues the layer; an equal size returns before tracing.
     * LayerParams sees the size only at the next updateLayer.
     */
    public final void setTranslation(final long size) {
        if (!SizeValues.equal(size, this.layerSize)) {
            if (HostView.isTracing()) {
                this.hostView.trace(-4.0f);
            }
            this.layerSize = size;
            this.invalidateLayer();
        }
    }

    /**
     * Adding while the host is drawing goes to deferredDirtyLayers, created on first need, so
     * dirtyLayers is left alone during a draw. Removing while drawing only clears the flag and
     * leaves set membership as it is.
     */
    public final void updateAttachment(final boolean isAttached) {
        if (isAttached != this.isAttached) {
            this.isAttached = isAttached;
            final HostView hostView = this.hostView;
            final LayerSet dirtyLayers = hostView.dirtyLayers;
            final boolean isDrawing = hostView.isDrawing;
            if (isAttached) {
                if (!isDrawing) {
                    dirtyLayers.add(this);
                }
                else {
                    LayerSet deferred;
                    if ((deferred = hostView.deferredDirtyLayers) == null) {
                        hostView.deferredDirtyLayers = (deferred = new LayerSet());
                    }
                    deferred.add(this);
                }
            }
            else if (!isDrawing) {
                dirtyLayers.remove(this);
                final LayerSet deferred = hostView.deferredDirtyLayers;
                if (deferred != null) {
                    deferred.remove(this);
                }
            }
        }
    }

    /**
     * Does nothing unless the handle is queued. Pivot example: fractions 0.5 and 0.5 with a 200 by
     * 100 size give a pivot offset of (100, 50).
     */
    public final void updateLayer() {
        HostView.isTracing();
        if (this.isAttached) {
            // The pivot is rescaled only when the size in LayerParams is about to change.
            if (this.layerPivot != PivotDefaults.defaultOrigin && !SizeValues.equal(this.layerParams.size, this.layerSize)) {
                final LayerParams layerParams = this.layerParams;
                final float pivotX = Float.intBitsToFloat((int)(this.layerPivot >> 32)) * (int)(this.layerSize >> 32);
                final float pivotY = Float.intBitsToFloat((int)(this.layerPivot & 0xFFFFFFFFL)) * (int)(this.layerSize & 0xFFFFFFFFL);
                final long packedX = Float.floatToRawIntBits(pivotX);
                layerParams.setPivotOffset(Float.floatToRawIntBits(pivotY) & 0xFFFFFFFFL | packedX << 32);
            }
            final LayerParams layerParams2 = this.layerParams;
            final ScaleSource layerCompositing = this.layerCompositing;
            final DirectionMode layoutDirection = this.layoutDirection;
            final long layerSize = this.layerSize;
            if (!SizeValues.equal(layerParams2.size, layerSize)) {
                layerParams2.size = layerSize;
                layerParams2.applyBounds(layerParams2.topLeft, layerSize);
                // requestedSize is compared with the same packed value that the pivot test in
                // computeTransformMatrix treats as both halves NaN; only then is a refresh forced.
                if (layerParams2.requestedSize == 9205357640488583168L) {
                    layerParams2.needsRefresh = true;
                    layerParams2.refresh();
                }
            }
            layerParams2.scaleSource = layerCompositing;
            layerParams2.direction = layoutDirection;
            layerParams2.listener = this.invalidationListener;
            layerParams2.commit();
            this.updateAttachment(false);
        }
    }
}
