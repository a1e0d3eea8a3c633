package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * A request the activity starts for the screens (stands for an activity result launcher):
 * launch(input) hands the input to it.
 */
public final class StateCell {
    private final Function1<Object, Object> launcher;

    public StateCell(Function1<Object, Object> launcher) {
        this.launcher = launcher;
    }

    public void launch(Object input) {
        launcher.invoke(input);
    }
}
