package unnamed;

import java.util.Map;

public interface ViewFactory extends DensityScope {
    /**
     * Same as createWithCallbacks with null options.
     */
    default LayoutResult createWithDefaults(int width, int height, Map map, Fun1 block) {
        return createWithCallbacks(width, height, map, null, block);
    }

    LayoutResult createWithCallbacks(int width, int height, Map map, Fun1 options, Fun1 block);
}
