/*
 * Paints a three-band background, the title, the buttons with the focused one in bold, and a soft
 * key bar. On selection it sends onButton with the chosen button to that button's destination;
 * keys, pointer and button drawing all wait on hasButtons.
 */
package core;

import java.util.Vector;

/**
 * A screen with a title and buttons: up and down move the focus, fire, the left soft key
 * and a pointer release select the focused button.
 */
public class MenuScreen implements EventHandler {
	private static final int[] BACKGROUND = {0x102040, 0x183058, 0x204070};

	/**
	 * Once this is true, at least one button is needed, since the button count is a divisor.
	 */
	public boolean hasButtons;

	protected final String title;

	protected final Vector buttons = new Vector();

	protected int focused;

	public MenuScreen(String title) {
		this.title = title;
	}

	public void onPointer(int type) {
		if (type == 3) {
			select();
		}
	}

	public void handleEvent(String event, Object[] parameters) {
		boolean pressed = event.equals("onKeyPressed");
		if (!hasButtons || !(pressed || event.equals("onKeyRepeated"))) {
			return;
		}
		int key = ((Integer) parameters[0]).intValue();
		if (key == -1) {
			// Adding the size first keeps the remainder non-negative: with two buttons, 0 moves to
			// (0 + 2 - 1) % 2 = 1.
			focused = (focused + buttons.size() - 1) % buttons.size();
		} else if (key == -2) {
			focused = (focused + 1) % buttons.size();
		} else if (pressed && (key == -16 || key == -32)) {
			select();
		}
	}

	private void select() {
		if (hasButtons) {
			MenuButton button = (MenuButton) buttons.elementAt(focused);
			button.destination.handleEvent("onButton", new Object[] {button});
		}
	}

	public void paint(GraphicsBuffer g) {
		GameScreen.drawSplitRows(g, 0, GameScreen.screenWidth, GameScreen.screenHeight, BACKGROUND);
		g.setColor(0xFFFFFF);
		GameScreen.getBoldFont().drawString(g, title, 4, 4);
		for (int i = 0; hasButtons && i < buttons.size(); i++) {
			BitmapFont font = i == focused ? GameScreen.getBoldFont() : GameScreen.getNormalFont();
			font.drawString(g, ((MenuButton) buttons.elementAt(i)).text, 12, 30 + i * 20);
		}
		GameScreen.drawSoftKeyBar(g, "Select", "", "");
	}
}
