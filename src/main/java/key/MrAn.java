package key;

import javax.microedition.lcdui.Canvas;

/**
 * A canvas that hands the key codes of the host to its subclass.
 */
public abstract class MrAn extends Canvas {

	protected void keyPressed(int keyCode) {
		keyPressee(keyCode);
	}

	protected void keyRepeated(int keyCode) {
		keyRepeatee(keyCode);
	}

	protected void keyReleased(int keyCode) {
		keyReleasee(keyCode);
	}

	protected abstract void keyPressee(int key);

	protected abstract void keyRepeatee(int key);

	protected abstract void keyReleasee(int key);
}
