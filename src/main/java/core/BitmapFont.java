package core;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Draws text with a font of the phone, anchored top-left, in the current colour.
 */
public final class BitmapFont {
	private final Font font;

	public BitmapFont(Font font) {
		this.font = font;
	}

	public void drawString(GraphicsBuffer g, String text, int x, int y) {
		Graphics graphics = g.getGraphics();
		graphics.setFont(font);
		graphics.drawString(text, x, y, Graphics.TOP | Graphics.LEFT);
	}

	public int stringWidth(String text) {
		return font.stringWidth(text);
	}
}
