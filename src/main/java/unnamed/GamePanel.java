package unnamed;

/** The game panel under the board: a panel node holding what its content emits (the moves). */
public final class GamePanel {
    private GamePanel() {
    }

    public static void render(ek0 modifier, cl content, t30 composer, int changed) {
        Composer c = (Composer) composer;
        c.open(new UiNode("panel", null)).modifier = modifier;
        content.invoke(c, 0);
        c.close();
    }
}
