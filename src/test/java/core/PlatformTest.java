/*
 * Starts the game again on a device whose platform names its maker, and checks that its soft and
 * extra keys reach the handler under the game's own codes.
 */
package core;

import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Starts the game on a phone whose platform names its maker.
 */
public class PlatformTest {

	@Test
	public void platformKeysFollowTheMaker() throws Exception {
		GameTest.start("org/microemu/device/default/sonyericsson.xml");
		GameTest.Recorder recorder = GameTest.record();
		GameTest.host.keyPressed(-6);
		GameTest.host.keyPressed(-7);
		GameTest.host.keyPressed(-8);
		GameTest.host.keyPressed(-11);
		GameTest.settle();
		// Here -6, -7, -8 and -11 become -32, -64, -128 and -256.
		assertEquals("[onKeyPressed -32, onKeyPressed -64, onKeyPressed -128, onKeyPressed -256]",
				recorder.events.toString());
	}
}
