package core;

/**
 * A screen that gets the events of the game and paints it.
 */
public interface EventHandler {

	void onPointer(int type);

	void handleEvent(String event, Object[] parameters);

	void paint(GraphicsBuffer buffer);
}
