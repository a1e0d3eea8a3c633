package unnamed;

/** The game panel under the board: a panel node holding what its content emits (the moves). */
public final class GamePanel {
    private GamePanel() {
    }

    public static void render(Modifier modifier, ComposableLambda content, Composer composer, int changed) {
        composer.open(new UiNode("panel", null)).modifier = modifier;
        content.invoke(composer, 0);
        composer.close();
    }
}
