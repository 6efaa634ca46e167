package core;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.Resources;

import static org.junit.Assert.*;

/**
 * Starts the game in the headless host and drives it as the host does.
 */
public class GameTest {

	/** Records what the game hands to the current handler. */
	static class Recorder implements EventHandler {
		final Vector events = new Vector();
		volatile int paints;

		public void onPointer(int type) {
			events.addElement("pointer " + type);
		}

		public void handleEvent(String event, Object[] parameters) {
			events.addElement(event + " " + parameters[0]);
		}

		public void paint(GraphicsBuffer buffer) {
			paints++;
		}
	}

	static DisplayAccess host;

	static AccountScreen account;

	static void start(String device) throws Exception {
		System.setProperty("java.awt.headless", "true");
		Headless.main(new String[] {"--rms", "memory", "--device", device, "--appclassloader", "system", "core.GameMidlet"});
		settle();
		host = MIDletBridge.getMIDletAccess().getDisplayAccess();
	}

	static void settle() throws InterruptedException {
		Thread.sleep(300);
	}

	static Recorder record() {
		Recorder recorder = new Recorder();
		GameController.instance.getEventManager().setCurrentHandler(recorder);
		return recorder;
	}

	@BeforeClass
	public static void startGame() throws Exception {
		start("org/microemu/device/default/device.xml");
		account = (AccountScreen) GameController.instance.getEventManager().getCurrentHandler();
	}

	@After
	public void backToAccount() throws Exception {
		GameController.instance.getEventManager().setCurrentHandler(account);
		account.focused = 0;
	}

	static int[] paint(EventHandler handler) {
		Image image = Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight);
		GraphicsBuffer buffer = new GraphicsBuffer();
		buffer.setGraphics(image.getGraphics());
		handler.paint(buffer);
		int[] rgb = new int[GameScreen.screenWidth * GameScreen.screenHeight];
		image.getRGB(rgb, 0, GameScreen.screenWidth, 0, 0, GameScreen.screenWidth, GameScreen.screenHeight);
		return rgb;
	}

	/** Tells whether a pixel of the rows from top to bottom differs from the background. */
	static boolean drawn(int[] rgb, int top, int bottom, int background) {
		for (int i = top * GameScreen.screenWidth; i < bottom * GameScreen.screenWidth; i++) {
			if ((rgb[i] & 0xFFFFFF) != background) {
				return true;
			}
		}
		return false;
	}

	static TextBox select(int key) throws Exception {
		host.keyPressed(key);
		settle();
		return (TextBox) host.getCurrent();
	}

	static void command(String label, TextBox box) throws Exception {
		host.commandAction(new Command(label, Command.OK, 1), box);
		settle();
	}

	@Test
	public void startShowsTheAccountMenuFullScreen() throws Exception {
		assertSame(GameController.instance.getCanvas(), host.getCurrent());
		assertTrue(host.isFullScreenMode());
		int[] rgb = paint(account);
		assertEquals(0x102040, rgb[0] & 0xFFFFFF);
		assertTrue("title", drawn(rgb, 4, 20, 0x102040));
		assertTrue("buttons", drawn(rgb, 30, 66, 0x102040));
		assertFalse("no user yet", drawn(rgb, 74, 86, 0x183058));
		assertEquals(0x141414, rgb[rgb.length - 1] & 0xFFFFFF);
		MIDletBridge.getMIDletAccess().pauseApp();
		settle();
		Image image = Image.createImage(GameScreen.screenWidth, GameScreen.screenHeight);
		GameController.instance.getCanvas().paint(image.getGraphics());
		MIDletBridge.getMIDletAccess().startApp();
		image.getRGB(rgb, 0, 1, 0, 0, 1, 1);
		assertEquals("the canvas draws on the Graphics of each paint", 0x102040, rgb[0] & 0xFFFFFF);
		account.focused = 1;
		assertFalse("the focused button is bold", java.util.Arrays.equals(rgb, paint(account)));
	}

	@Test
	public void keysReachTheMenuAsMapped() throws Exception {
		host.keyPressed(-2);
		settle();
		assertEquals(1, account.focused);
		host.keyPressed(-1);
		settle();
		assertEquals(0, account.focused);
		host.keyRepeated(-1);
		settle();
		assertEquals(1, account.focused);
		TextBox box = select(-6);
		assertEquals("Password", box.getTitle());
		assertEquals(TextField.PASSWORD, box.getConstraints());
		command("Cancel", box);
		Recorder recorder = record();
		host.keyPressed('5');
		host.keyReleased('a');
		host.keyRepeated('Z');
		host.keyPressed('#');
		host.keyPressed(-6);
		host.keyPressed(-7);
		host.keyPressed(-5);
		settle();
		assertEquals("[onKeyPressed 53, onKeyReleased 97, onKeyRepeated 90, onKeyPressed 35, "
				+ "onKeyPressed -32, onKeyPressed -64, onKeyPressed -16]", recorder.events.toString());
	}

	@Test
	public void pointerReachesTheHandler() throws Exception {
		Recorder recorder = record();
		host.pointerPressed(10, 40);
		host.pointerDragged(12, 40);
		host.pointerReleased(12, 40);
		settle();
		assertEquals("[pointer 4, pointer 5, pointer 3]", recorder.events.toString());
		backToAccount();
		host.pointerReleased(12, 40);
		settle();
		TextBox box = (TextBox) host.getCurrent();
		assertEquals("User", box.getTitle());
		command("Cancel", box);
	}

	@Test
	public void textBoxSavesWhatIsTyped() throws Exception {
		TextBox box = select(-5);
		assertEquals("User", box.getTitle());
		box.setString("alice");
		command("OK", box);
		assertEquals("alice", CredentialStore.getInstance().getUser());
		assertSame(GameController.instance.getCanvas(), host.getCurrent());
		assertTrue(host.isFullScreenMode());
		assertTrue("shows the name", drawn(paint(account), 74, 86, 0x183058));
		box = select(-5);
		assertEquals("alice", box.getString());
		box.setString("bob");
		command("Cancel", box);
		assertEquals("alice", CredentialStore.getInstance().getUser());
		box = select(-5);
		box.setString("");
		command("OK", box);
		assertNull(CredentialStore.getInstance().getUser());
		assertFalse(drawn(paint(account), 74, 86, 0x183058));
		account.focused = 1;
		box = select(-5);
		assertEquals("", box.getString());
		box.setString("secret");
		command("OK", box);
		assertEquals("secret", CredentialStore.getInstance().getPass());
	}

	@Test
	public void credentialsAreStoredAndReplaced() throws Exception {
		CredentialStore store = CredentialStore.getInstance();
		assertTrue(store.saveUser("ann"));
		assertTrue(store.saveUser("bea"));
		assertEquals("bea", store.getUser());
		assertNull(store.getTick());
		RecordStore tick = RecordStore.openRecordStore("tick", true);
		byte[] record = {0, 0, 0, 0, 0, 2, 'T', '1'};
		tick.addRecord(record, 0, record.length);
		tick.closeRecordStore();
		assertEquals("T1", store.getTick());
	}

	@Test
	public void hiddenOrPausedCanvasIsNotRepainted() throws Exception {
		Recorder recorder = record();
		settle();
		assertTrue(recorder.paints > 0);
		Display display = Display.getDisplay(GameController.instance.getMidlet());
		display.setCurrent(new TextBox("T", "", 8, TextField.ANY));
		settle();
		recorder.paints = 0;
		settle();
		assertEquals(0, recorder.paints);
		display.setCurrent(GameController.instance.getCanvas());
		settle();
		assertTrue(recorder.paints > 0);
		MIDletBridge.getMIDletAccess().pauseApp();
		settle();
		recorder.paints = 0;
		settle();
		assertEquals(0, recorder.paints);
		MIDletBridge.getMIDletAccess().startApp();
		settle();
		assertTrue(recorder.paints > 0);
	}

	@Test
	public void drawingHelpersDrawTheirParts() throws Exception {
		assertSame(Resources.normalFont, GameScreen.getNormalFont());
		assertSame(Resources.boldFont, GameScreen.getBoldFont());
		assertSame(Resources.boldFont, GameScreen.getLargeFont());
		int[] rgb = paint(new Recorder() {
			public void paint(GraphicsBuffer g) {
				GameScreen.drawSplitRows(g, 10, 50, 31, new int[] {0xFF0000, 0x00FF00, 0x0000FF});
				GameScreen.drawSoftKeyBar(g, "L", "R", "C");
			}
		});
		int w = GameScreen.screenWidth, h = GameScreen.screenHeight;
		assertEquals(0xFF0000, rgb[10 * w] & 0xFFFFFF);
		assertEquals(0x00FF00, rgb[29 * w + 49] & 0xFFFFFF);
		assertEquals(0x0000FF, rgb[40 * w] & 0xFFFFFF);
		assertEquals(0xFFFFFF, rgb[41 * w] & 0xFFFFFF);
		assertEquals(0xFFFFFF, rgb[20 * w + 50] & 0xFFFFFF);
		assertEquals(0xFCAAB1, rgb[(h - 21) * w] & 0xFFFFFF);
		assertEquals(0, rgb[(h - 20) * w] & 0xFFFFFF);
		assertEquals(0x141414, rgb[(h - 1) * w] & 0xFFFFFF);
		assertTrue("labels", drawn(rgb, h - 19, h, 0x141414));
		rgb = paint(new Recorder() {
			public void paint(GraphicsBuffer g) {
				GameScreen.drawSoftKeyBarPlain(g, "L", "", "");
			}
		});
		assertTrue("plain", drawn(rgb, h - 18, h, 0xFFFFFF));
		assertFalse(drawn(rgb, 0, h - 18, 0xFFFFFF));
		rgb = paint(new Recorder() {
			public void paint(GraphicsBuffer g) {
				GameScreen.drawSoftKeyBarAlt(g, "", "", "C");
			}
		});
		assertTrue("alt", drawn(rgb, h - 18, h, 0xFFFFFF));
	}

	@Test
	public void buttonsAreMadeForTheirDestination() throws Exception {
		MenuScreen menu = new MenuScreen("M");
		assertFalse(menu.hasButtons);
		MenuButton button = GameScreen.createButton("A", menu, null, null, null, null);
		assertTrue(menu.hasButtons);
		assertSame(menu, button.destination);
		Recorder recorder = new Recorder();
		button = GameScreen.createIndexedButton("B", recorder, null, null, null, null, 3);
		assertSame(recorder, button.destination);
		assertEquals(3, button.path);
	}

	@Test
	public void menuSelectsOnlyOnPressedFireOrLeftSoftKey() throws Exception {
		MenuScreen menu = new MenuScreen("M");
		Recorder recorder = new Recorder();
		menu.buttons.addElement(GameScreen.createButton("A", recorder, null, null, null, null));
		menu.handleEvent("onKeyPressed", new Object[] {new Integer(-16)});
		assertEquals(0, recorder.events.size());
		menu.hasButtons = true;
		menu.handleEvent("onKeyRepeated", new Object[] {new Integer(-16)});
		menu.handleEvent("onKeyReleased", new Object[] {new Integer(-32)});
		menu.onPointer(4);
		assertEquals(0, recorder.events.size());
		menu.handleEvent("onKeyPressed", new Object[] {new Integer(-32)});
		menu.onPointer(3);
		String selected = "onButton " + menu.buttons.elementAt(0);
		assertEquals("[" + selected + ", " + selected + "]", recorder.events.toString());
	}
}
