package core;

/**
 * Knows the handler that gets the events of the game.
 */
public final class EventManager {
	private EventHandler currentHandler;

	public EventHandler getCurrentHandler() {
		return currentHandler;
	}

	public void setCurrentHandler(EventHandler handler) {
		currentHandler = handler;
	}
}
