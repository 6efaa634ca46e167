/*
 * Holds two small system fonts, plain and bold, which stay null until load runs.
 */
package unnamed;

import javax.microedition.lcdui.Font;

import core.BitmapFont;

/**
 * Shared resources of the game.
 */
public final class Resources {
	public static BitmapFont normalFont;
	public static BitmapFont boldFont;

	public static void load() {
		normalFont = new BitmapFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
		boldFont = new BitmapFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	}
}
