package core;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

/**
 * The first screen: the user name and password of the account, each typed in a text box.
 */
public final class AccountScreen extends MenuScreen {
	private String user;

	private int path;

	public AccountScreen() {
		super("Account");
		buttons.addElement(GameScreen.createIndexedButton("User", this, null, null, null, null, 0));
		buttons.addElement(GameScreen.createIndexedButton("Password", this, null, null, null, null, 1));
		user = CredentialStore.getInstance().getUser();
	}

	public void handleEvent(String event, Object[] parameters) {
		if (event.equals("onButton")) {
			MenuButton button = (MenuButton) parameters[0];
			path = button.path;
			TextBox box = path == 0 ? new TextBox(button.text, user, 32, TextField.ANY)
					: new TextBox(button.text, "", 32, TextField.PASSWORD);
			box.addCommand(new Command("OK", Command.OK, 1));
			box.addCommand(new Command("Cancel", Command.CANCEL, 2));
			box.setCommandListener(GameController.instance.getCanvas());
			Display.getDisplay(GameController.instance.getMidlet()).setCurrent(box);
		} else if (event.equals("onTextBox")) {
			if ("OK".equals(parameters[1])) {
				if (path == 0) {
					CredentialStore.getInstance().saveUser((String) parameters[2]);
				} else {
					CredentialStore.getInstance().savePass((String) parameters[2]);
				}
				user = CredentialStore.getInstance().getUser();
			}
		} else {
			super.handleEvent(event, parameters);
		}
	}

	public void paint(GraphicsBuffer g) {
		super.paint(g);
		if (user != null) {
			g.setColor(0xFFFFFF);
			GameScreen.getNormalFont().drawString(g, user, 12, 30 + buttons.size() * 20);
		}
	}
}
