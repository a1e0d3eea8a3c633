/*
 * Creates four shared KeyedLambda constants at class load, each pairing a fixed integer key and a
 * false flag with one SpringBody instance.
 */
package unnamed;

public abstract class SpringSpecs {
    public static final KeyedLambda DEFAULT_SPRING = new KeyedLambda(-39202156, false, SpringBody.DEFAULT);
    public static final KeyedLambda FAST_SPRING = new KeyedLambda(1582488484, false, SpringBody.FAST);
    public static final KeyedLambda SLOW_SPRING = new KeyedLambda(414328099, false, SpringBody.SLOW);
    public static final KeyedLambda MEDIUM_SPRING = new KeyedLambda(-1514016380, false, SpringBody.MEDIUM);
}
