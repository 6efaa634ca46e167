/*
 * Creates the controller on the first start and only resumes it on later starts after a pause.
 */
package core;

import javax.microedition.midlet.MIDlet;

/**
 * The class that the phone starts.
 */
public final class GameMidlet extends MIDlet {
	private GameController controller;

	protected void startApp() {
		if (controller == null) {
			controller = new GameController(this);
		} else {
			controller.resume();
		}
	}

	protected void pauseApp() {
		controller.pause();
	}

	protected void destroyApp(boolean unconditional) {
	}
}
