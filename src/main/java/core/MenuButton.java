/*
 * An immutable record of a button: its label, the handler that its selection is sent to, images
 * and sounds for the focused and other states, and a path number.
 */
package core;

import javax.microedition.lcdui.Image;

/**
 * A button of a menu, and the handler that it leads to.
 */
public final class MenuButton {
	public final String text;
	public final EventHandler destination;
	public final String focusedImageFile;
	public final String focusedSoundFile;
	public final Image focusedImage;
	public final String otherImageFile;
	public final String otherSoundFile;
	public final Image otherImage;
	/**
	 * Lets one destination tell its buttons apart; the account screen uses 0 for the name and 1
	 * for the password.
	 */
	public final int path;

	public MenuButton(String text, EventHandler destination, String focusedImageFile,
			String focusedSoundFile, Image focusedImage, String otherImageFile,
			String otherSoundFile, Image otherImage) {
		// A button made without a path gets 0.
		this(text, destination, focusedImageFile, focusedSoundFile, focusedImage,
				otherImageFile, otherSoundFile, otherImage, 0);
	}

	public MenuButton(String text, EventHandler destination, String focusedImageFile,
			String focusedSoundFile, Image focusedImage, String otherImageFile,
			String otherSoundFile, Image otherImage, int path) {
		this.text = text;
		this.destination = destination;
		this.focusedImageFile = focusedImageFile;
		this.focusedSoundFile = focusedSoundFile;
		this.focusedImage = focusedImage;
		this.otherImageFile = otherImageFile;
		this.otherSoundFile = otherSoundFile;
		this.otherImage = otherImage;
		this.path = path;
	}
}
