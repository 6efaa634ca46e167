/*
 * Forwards each paint, and each key as onKeyPressed, onKeyRepeated or onKeyReleased with the key
 * boxed as the only parameter, to the handler the event manager holds at that moment.
 */
package core;

/**
 * Hands the painting and the mapped keys to the current handler.
 */
public final class GameEngine {
	private final EventManager eventManager;

	public GameEngine(EventManager eventManager) {
		this.eventManager = eventManager;
	}

	public void paint(GraphicsBuffer buffer) {
		eventManager.getCurrentHandler().paint(buffer);
	}

	public void keyPressed(int key) {
		publishKeyEvent("onKeyPressed", key);
	}

	public void keyRepeated(int key) {
		publishKeyEvent("onKeyRepeated", key);
	}

	public void keyReleased(int key) {
		publishKeyEvent("onKeyReleased", key);
	}

	private void publishKeyEvent(String event, int key) {
		eventManager.getCurrentHandler().handleEvent(event, new Object[] {new Integer(key)});
	}
}
