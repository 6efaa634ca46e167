package core;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Joins the parts of the game and repaints the canvas every frame while the game runs.
 */
public final class GameController implements Runnable {
	public static GameController instance;

	private final MIDlet midlet;

	private final EventManager eventManager;

	private final GameScreen canvas;

	private volatile boolean paused;

	public GameController(MIDlet midlet) {
		instance = this;
		this.midlet = midlet;
		eventManager = new EventManager();
		canvas = new GameScreen(this, new GameEngine(eventManager));
		eventManager.setCurrentHandler(new AccountScreen());
		Display.getDisplay(midlet).setCurrent(canvas);
		new Thread(this).start();
	}

	public void run() {
		while (true) {
			if (!paused) {
				canvas.repaint();
			}
			try {
				Thread.sleep(50);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	public MIDlet getMidlet() {
		return midlet;
	}

	public GameScreen getCanvas() {
		return canvas;
	}

	public EventManager getEventManager() {
		return eventManager;
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}
}
