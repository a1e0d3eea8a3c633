/*
 * Builds a LayoutResult from a size, a map and a block; createWithDefaults forwards to
 * createWithCallbacks with null options.
 */
package unnamed;

import java.util.Map;
import kotlin.jvm.functions.Function1;

public interface ViewFactory extends DensityScope {
    default LayoutResult createWithDefaults(int width, int height, Map map, Function1<Object, Object> block) {
        return createWithCallbacks(width, height, map, null, block);
    }

    LayoutResult createWithCallbacks(int width, int height, Map map, Function1<Object, Object> options, Function1<Object, Object> block);
}
