/*
 * Builds a fixed table of codec entries once, when the class is initialized, and offers one static
 * helper for reading a value with a fallback. Each CodecPair joins a codec, a ByteDescriptor or
 * ShortDescriptor and the same trailing byte 29; each CodecSpec joins only a codec and a
 * descriptor. The class is abstract and all its members are static, so everything is used through
 * the class name.
 */
package unnamed;

public abstract class ValueCodecTable {
    /**
     * Set once in the static block below; as static final fields they cannot be reassigned.
     */
    public static final CodecPair valueCodecA;
    public static final CodecPair valueCodecB;
    public static final CodecPair valueCodecC;
    public static final CodecPair valueCodecD;
    public static final CodecPair valueCodecE;
    public static final CodecPair valueCodecF;
    public static final CodecPair valueCodecG;
    public static final CodecPair valueCodecH;
    public static final CodecPair valueCodecI;
    public static final CodecPair valueCodecJ;
    public static final CodecPair valueCodecK;
    public static final CodecPair valueCodecL;
    public static final CodecPair valueCodecM;
    public static final CodecPair valueCodecN;
    public static final CodecPair valueCodecO;
    public static final CodecPair valueCodecP;
    /**
     * CodecSpec entries carry no trailing byte, unlike the CodecPair fields around them.
     */
    public static final CodecSpec pairCodecQ;
    public static final CodecSpec pairCodecR;
    public static final CodecSpec pairCodecS;
    public static final CodecSpec pairCodecT;
    public static final CodecPair valueCodecU;
    public static final CodecPair valueCodecV;
    public static final CodecSpec pairCodecW;
    public static final CodecSpec pairCodecX;
    public static final CodecSpec pairCodecY;
    public static final CodecPair valueCodecZ;
    public static final CodecPair valueCodecAA;
    public static final CodecPair valueCodecAB;
    public static final CodecSpec pairCodecC;
    public static final CodecSpec pairCodecD;
    public static final CodecSpec pairCodecE;

    static {
        // No selector byte repeats within the ByteCodec, ByteCodecSpec, ByteDescriptor or
        // ShortDescriptor instances built in this block.
        valueCodecA = new CodecPair(new ByteCodec((byte) 3), new ByteDescriptor((byte) 18), (byte) 29);
        valueCodecB = new CodecPair(new ByteCodec((byte) 10), new ShortDescriptor((byte) 0), (byte) 29);
        valueCodecC = new CodecPair(new ByteCodec((byte) 22), new ShortDescriptor((byte) 12), (byte) 29);
        valueCodecD = new CodecPair(new ByteCodec((byte) 29), new ShortDescriptor((byte) 14), (byte) 29);
        valueCodecE = new CodecPair(new ByteCodecSpec((byte) 1), new ShortDescriptor((byte) 15), (byte) 29);
        valueCodecF = new CodecPair(new ByteCodec((byte) 8), new ByteDescriptor((byte) 27), (byte) 29);
        valueCodecG = new CodecPair(new ByteCodec((byte) 19), new ShortDescriptor((byte) 8), (byte) 29);
        valueCodecH = new CodecPair(new ByteCodecSpec((byte) 0), new ShortDescriptor((byte) 16), (byte) 29);
        valueCodecI = new CodecPair(new ByteCodecSpec((byte) 2), new ShortDescriptor((byte) 17), (byte) 29);
        valueCodecJ = new CodecPair(new ByteCodecSpec((byte) 3), new ByteDescriptor((byte) 17), (byte) 29);
        valueCodecK = new CodecPair(new ByteCodec((byte) 4), new ByteDescriptor((byte) 19), (byte) 29);
        valueCodecL = new CodecPair(new ByteCodec((byte) 5), new ByteDescriptor((byte) 20), (byte) 29);
        valueCodecM = new CodecPair(new ByteCodec((byte) 6), new ByteDescriptor((byte) 21), (byte) 29);
        valueCodecN = new CodecPair(new ByteCodec((byte) 7), new ByteDescriptor((byte) 22), (byte) 29);
        valueCodecO = new CodecPair(new ByteCodec((byte) 9), new ByteDescriptor((byte) 23), (byte) 29);
        new CodecPair(new ByteCodec((byte) 11), new ByteDescriptor((byte) 24), (byte) 29);
        valueCodecP = new CodecPair(new ByteCodec((byte) 12), new ByteDescriptor((byte) 25), (byte) 29);
        // The only entry made from shared instances rather than new ones; reading
        // SharedCodecs.defaultCodec and SharedDescriptors.defaultDescriptor triggers those
        // classes' static initialization if it has not run yet.
        pairCodecQ = new CodecSpec(SharedCodecs.defaultCodec, SharedDescriptors.defaultDescriptor);
        pairCodecR = new CodecSpec(new ByteCodec((byte) 13), new ByteDescriptor((byte) 26));
        pairCodecS = new CodecSpec(new ByteCodec((byte) 14), new ByteDescriptor((byte) 28));
        pairCodecT = new CodecSpec(new ByteCodec((byte) 15), new ByteDescriptor((byte) 29));
        valueCodecU = new CodecPair(new ByteCodec((byte) 16), new ShortDescriptor((byte) 1), (byte) 29);
        valueCodecV = new CodecPair(new ByteCodec((byte) 17), new ShortDescriptor((byte) 2), (byte) 29);
        pairCodecW = new CodecSpec(new ByteCodec((byte) 18), new ShortDescriptor((byte) 3));
        pairCodecX = new CodecSpec(new ByteCodec((byte) 20), new ShortDescriptor((byte) 4));
        pairCodecY = new CodecSpec(new ByteCodec((byte) 21), new ShortDescriptor((byte) 5));
        valueCodecZ = new CodecPair(new ByteCodec((byte) 23), new ShortDescriptor((byte) 6), (byte) 29);
        valueCodecAA = new CodecPair(new ByteCodec((byte) 24), new ShortDescriptor((byte) 7), (byte) 29);
        valueCodecAB = new CodecPair(new ByteCodec((byte) 25), new ShortDescriptor((byte) 9), (byte) 29);
        pairCodecC = new CodecSpec(new ByteCodec((byte) 26), new ShortDescriptor((byte) 10));
        pairCodecD = new CodecSpec(new ByteCodec((byte) 27), new ShortDescriptor((byte) 11));
        pairCodecE = new CodecSpec(new ByteCodec((byte) 28), new ShortDescriptor((byte) 13));
    }

    /**
     * Returns whatever valueReader.read yields for value, or Boolean.FALSE when value is null or
     * the read returns null. The reader is never called with a null value, so a FALSE result
     * cannot tell a null input from a null read; callers that need to tell them apart must check
     * value first.
     */
    public static final Object applyOrFalse(final Object value, final ValueReader valueReader, final ReadContext readContext) {
        Object saved;
        if (value != null) {
            saved = valueReader.read(readContext, value);
            if (saved != null) {
                return saved;
            }
        }
        return Boolean.FALSE;
    }
}
