/*
 * Wraps a replaceable Graphics, so game code keeps one buffer while each paint sets what it draws
 * on. A Graphics must be set before any drawing call.
 */
package core;

import javax.microedition.lcdui.Graphics;

/**
 * Holds the Graphics that the game draws through.
 */
public final class GraphicsBuffer {
	private Graphics graphics;

	public Graphics getGraphics() {
		return graphics;
	}

	public void setGraphics(Graphics graphics) {
		this.graphics = graphics;
	}

	public void setColor(int rgb) {
		graphics.setColor(rgb);
	}

	public void fillRect(int x, int y, int width, int height) {
		graphics.fillRect(x, y, width, height);
	}
}
