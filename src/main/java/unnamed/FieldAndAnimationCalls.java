/*
 * Static entry points that Java composables call. animate forwards straight to the animation
 * state. textField opens a field node, runs the label content inside it, and turns the label's
 * words into the node's text. It then stores the value, callback and modifier, and closes the
 * node.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Toolkit functions: textField emits a text field (a field node named by its label, typed into by
 * it), animate runs an animation on a state.
 */
public final class FieldAndAnimationCalls {
    public static Object animate(AnimationState state, TargetAnimation animation, long startTimeNanos, Function1<Object, Object> block, Continuation<Object> continuation) {
        return state.animate(animation, startTimeNanos, block, continuation);
    }

    public static void textField(String value, Function1<Object, Object> onValueChange, Modifier modifier, boolean readOnly, Object textStyle, ComposableLambda label,
                         Object placeholder, Object leadingIcon, boolean isError, Object visualTransformation,
                         Object keyboardOptions, Object keyboardActions, boolean singleLine, int maxLines, int minLines,
                         Object interactionSource, Object shape, Composer composer, int changed, int changed1, int defaults) {
        UiNode field = composer.open(new UiNode("field", null));
        if (label != null) {
            label.invoke(composer, 0);
        }
        // The label emits into the open field node, so its words are read back as text; the
        // emitted children are then cleared so they do not stay as child nodes.
        field.text = field.label();
        field.children.clear();
        field.value = value;
        field.onValueChange = onValueChange;
        field.modifier = modifier;
        composer.close();
    }
}
