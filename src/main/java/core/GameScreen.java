package core;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.TextBox;

import unnamed.Resources;

public final class GameScreen extends Canvas implements CommandListener {

	private GameController host;

	private GameEngine engine;

	private boolean shown;

	private boolean suspended; 
	
	private Image backImage;

	private GraphicsBuffer buffer;

	public static int screenWidth;
	public static int screenHeight;

	private String platform;

	private int leftSoftKey;
	private int rightSoftKey;
	private int clearKey;

	private int specialKey;
	public GameScreen(GameController host, GameEngine engine) {
		super();
		setFullScreenMode(true); 
		buffer = new GraphicsBuffer();
		this.host = host;
		this.engine = engine;
		shown = true;  
		screenWidth = getWidth();
		screenHeight = getHeight();
		  
		platform = detectPlatform(); 
		
		leftSoftKey = Math.abs(findLeftSoftKey());
		rightSoftKey = Math.abs(findRightSoftKey());
		clearKey = Math.abs(findClearKey());
		specialKey = Math.abs(platform.equals("sonyericsson") ? -11 : 0); 
		Resources.load(); // load shared resources
	}

	protected final void paint(Graphics g) {
		if (this.buffer.getGraphics() != g) {
		   buffer.setGraphics(g);
		}
		engine.paint(buffer);
	}

	protected final void keyRepeated(int key) {
		if (!shown || suspended) {
			return;
		}
		key = mapKey(key);
		engine.keyRepeated(key);
	}
 

	protected final void keyPressed(int key) {
		if (!shown || suspended) {
			return;
		}
		key = mapKey(key);
		engine.keyPressed(key);
	}
	protected final void pointerPressed(int x, int y) {
			publishPointerEvent(x, y, 4);
		}
	protected final void pointerReleased(int x, int y) {
		publishPointerEvent(x, y, 3);
	}
	protected final void pointerDragged(int x, int y) {
		publishPointerEvent(x, y, 5);
	}

	private static void publishPointerEvent(int x, int y, int type) {
		System.out.println("vao pointer");
		GameController.instance.getEventManager().getCurrentHandler().onPointer(type);
	}

	public final void sizeChanged(int w, int h) {}

	protected final void keyReleased(int key) {
		if (!shown || suspended) {
			return;
		}
		key = mapKey(key);
		engine.keyReleased(key);
	}

	protected final void hideNotify() {
		if (shown) {
			shown = false;
			host.pause();
		}
	}

	protected final void showNotify() {
		if (!shown) {
			shown = true;
			host.resume();
		}
	}


public static BitmapFont getNormalFont(){
	return Resources.normalFont;
}
public static BitmapFont getBoldFont(){
	return Resources.boldFont;
}
public static BitmapFont getLargeFont(){
	return Resources.boldFont;
}
public static MenuButton createButton(String menuText,
		EventHandler destination, String focusedImageFile,
		String focusedSoundFile, String otherImage,
		String otherSound){
	if(destination instanceof MenuScreen){
		((MenuScreen) destination).hasButtons = true;
	}
	return new MenuButton(menuText,
			destination, focusedImageFile,
			focusedSoundFile,
			null, otherImage,
			otherSound, null);
}

public static MenuButton createIndexedButton(String menuText,
		EventHandler destination, String focusedImageFile,
		String focusedSoundFile, String otherImage,
		String otherSound,
		int path){
	if(destination instanceof MenuScreen){
		((MenuScreen) destination).hasButtons = true;
	}
	return new MenuButton(menuText,
			destination, focusedImageFile,
			focusedSoundFile,
			null, otherImage,
			otherSound, null,
			path);
}
	private String detectPlatform() {
		try {
			String platform = System.getProperty("microedition.platform");
			if (platform.indexOf("Nokia") != -1) {
				return "nokia";
			} else if (platform.indexOf("SonyEricsson") != -1) {
				return "sonyericsson";
			} else if (platform.indexOf("SunMicrosystems") != -1) {
				return "sun";
			} else if (platform.indexOf("intent") != -1) {
				return "intent";
			}
		} catch (Throwable t) {
			try {
				Class.forName("com.nokia.mid.ui.FullCanvas");
				return "nokia";
			}
			catch (Throwable t2) {
			}
		}

		try {
			Class.forName("com.samsung.util.Vibration");
			return "samsung";
		} catch (Throwable t) {
			try {
				Class.forName("com.motorola.multimedia.Vibrator");
				return "motorola";
			}
			catch (Throwable t2) {
				try {
					Class.forName("com.motorola.graphics.j3d.Effect3D");
					return "motorola";
				}
				catch (Throwable t3) {
					try {
						Class.forName("com.motorola.multimedia.Lighting");
						return "motorola";
					}
					catch (Throwable t4) {
						try {
							Class.forName("com.motorola.multimedia.FunLight");
							return "motorola";
						}
						catch (Throwable t5) {
                            try {
                            	String keyString1 = getKeyName(-21).toUpperCase();
								if (keyString1.indexOf("SOFT") >= 0) {
									return "motorola";
								}
							}
							catch (Throwable t9) {
                                try {
                                	String keyString1 = getKeyName(21).toUpperCase();
									if (keyString1.indexOf("SOFT") >= 0) {
										return "motorola";
									}
								}
								catch (Throwable t10) {
                                    try {
                                    	String keyString1 = getKeyName(-20).toUpperCase();
										if (keyString1.indexOf("SOFT") >= 0) {
											return "motorola";
										}
									}
									catch (Throwable t11) { }
								}
							}
							try {
								Class.forName("com.siemens.mp.io.File"); 
								return "siemens";
							}
							catch (Throwable t6) {
								try {
									Class.forName("mmpp.media.MediaPlayer"); 
									return "lg";
								}
								catch (Throwable t7) {
									try {
										Class.forName("mmpp.phone.Phone"); 
										return "lg";
									}
									catch (Throwable t8) {
										try {
											Class.forName("mmpp.lang.MathFP"); 
											return "lg";
										}
										catch (Throwable t9) {
											try {
												Class.forName("mmpp.media.BackLight"); 
												return "lg";
											}
											catch (Throwable t10) {
												try {
													Class.forName("net.rim.device.api.ui.UiApplication");
													return "blackberry";
												}
												catch (Throwable t11) {
													return "NA";
												}
											}
										}
									}
								}
							}



						}
					}
				}
			}
		}
	}

	private int findLeftSoftKey() {
		try {
			int leftSoftKey = 0;

			// Motorola
			if (platform.equals("motorola")) {
                String s1 = "";
                String s2 = "";
                String s3 = "";

                try {s1 = getKeyName(-21).toUpperCase();} catch (Exception e) {}
                try {s2 = getKeyName(21).toUpperCase();} catch (Exception e) {}
                try {s3 = getKeyName(-20).toUpperCase();} catch (Exception e) {}

                if (s1.indexOf("SOFT") >= 0 && s1.indexOf("1") >= 0) {
                	return -21;
                }
                if (s2.indexOf("SOFT") >= 0 && s2.indexOf("1") >= 0) {
                	return 21;
                }
                if (s3.indexOf("SOFT") >= 0 && s3.indexOf("1") >= 0) {
                    return -20;
                }
                if (s1.indexOf("SOFT") >= 0 && s1.indexOf("LEFT") >= 0) {
                    return -21;
                }
                if (s2.indexOf("SOFT") >= 0 && s2.indexOf("LEFT") >= 0) {
                    return 21;
                }
                if (s3.indexOf("SOFT") >= 0 && s3.indexOf("LEFT") >= 0) {
                    return -20;
                }
			}

			// Nokia
			else if (platform.equals("nokia")) {
				leftSoftKey = -6;
			}

			// Samsung
			else if (platform.equals("samsung")) {
				leftSoftKey = -6;
			}

			// Siemens
			else if (platform.equals("siemens")) {
                String s1 = getKeyName(-1).toUpperCase();
                if (s1.indexOf("SOFT") >= 0) {
                    if (s1.indexOf("1") >= 0) {
                        return -1;
                    }
                    if (s1.indexOf("LEFT") >= 0) {
                        return -1;
                   }
                }
			}

			// Sony Ericsson
			else if (platform.equals("sonyericsson")) {
				leftSoftKey = -6;
			}

			// Sun
			else if (platform.equals("sun")) {
				leftSoftKey = -6;
			}

			// Intent
			else if (platform.equals("intent")) {
				leftSoftKey = 57345;
			}


			// Not available: scan the key codes for a left soft key
			else if (platform.equals("NA")) {

				for(int keyCode = -125; keyCode <= 125; keyCode++){
					if(keyCode == 0){keyCode+=1;}
					String keyString1;
					try {keyString1 = getKeyName(keyCode).toUpperCase();} catch (Exception e) {continue;}
					if (keyString1.indexOf("SOFT") >= 0) {
					    if (keyString1.indexOf("1") >= 0) {
							leftSoftKey = keyCode;
                            break;
					    }
					    if (keyString1.indexOf("LEFT") >= 0) {
							leftSoftKey = keyCode;
                            break;
					    }
					}
				}
			}

			if (leftSoftKey != 0) return leftSoftKey; else return -6;
		}

		catch (Throwable t) {
            return -6;
        }
}

	private int findRightSoftKey() {
		try {
			int rightSoftKey = 0;

			// Motorola
			if (platform.equals("motorola")) {
                String s1 = "";
                String s2 = "";
                String s3 = "";

                try {s1 = getKeyName(21).toUpperCase();} catch (Exception e) {}
                try {s2 = getKeyName(-22).toUpperCase();} catch (Exception e) {}
                try {s3 = getKeyName(22).toUpperCase();} catch (Exception e) {}

                if (s2.indexOf("SOFT") >= 0 && s2.indexOf("2") >= 0) {
                    return -22;
                }
                if (s1.indexOf("SOFT") >= 0 && s1.indexOf("2") >= 0) {
                	return -22;
                }
                if (s3.indexOf("SOFT") >= 0 && s3.indexOf("2") >= 0) {
                	return 22;
                }
                if (s2.indexOf("SOFT") >= 0 && s2.indexOf("RIGHT") >= 0) {
                    return -21;
                }
                if (s1.indexOf("SOFT") >= 0 && s1.indexOf("RIGHT") >= 0) {
                    return 22;
                }
                if (s3.indexOf("SOFT") >= 0 && s3.indexOf("RIGHT") >= 0) {
                    return -22;
                }
			}

			// Nokia
			else if (platform.equals("nokia")) {
				rightSoftKey = -7;
			}

			// Samsung
			else if (platform.equals("samsung")) {
				rightSoftKey = -7;
			}

			// Siemens
			else if (platform.equals("siemens")) {
                String s1 = getKeyName(-4).toUpperCase();
                if (s1.indexOf("SOFT") >= 0) {
                    if (s1.indexOf("4") >= 0) {
                        return -4;
                    }
                    if (s1.indexOf("RIGHT") >= 0) {
                        return -4;
                   }
                }
			}

			// Sony Ericsson
			else if (platform.equals("sonyericsson")) {
				rightSoftKey = -7;
			}

			// Sun
			else if (platform.equals("sun")) {
				rightSoftKey = -7;
			}

			// Intent
			else if (platform.equals("intent")) {
				rightSoftKey = 57346;
			}


			// Not available: scan the key codes for a right soft key
			else if (platform.equals("NA")) {

                for(int keyCode = -125; keyCode <= 125; keyCode++){
                    if(keyCode == 0){keyCode+=1;}
				    String keyString1;
				    try {keyString1 = getKeyName(keyCode).toUpperCase();} catch (Exception e) {continue;}
				    if (keyString1.indexOf("SOFT") >= 0) {
                        if (keyString1.indexOf("2") >= 0) {
                            rightSoftKey = keyCode;
                            break;
                        }
                        if (keyString1.indexOf("4") >= 0) {
                            rightSoftKey = keyCode;
                            break;
                        }
                        if (keyString1.indexOf("RIGHT") >= 0) {
                            rightSoftKey = keyCode;
                            break;
                        }
				    }
                }
			}


			if (rightSoftKey != 0) return rightSoftKey; else return -7;
		}

		catch (Throwable t) {
            return -7;
        }
	}

	private int findClearKey() {
		try {
			// Nokia
			if (platform.equals("nokia")) {
				return -8;
			}

			// Samsung
			else if (platform.equals("samsung")) {
				if(getKeyName(-8).toUpperCase().indexOf("CLEAR") >= 0){
					return -8;
				}
				return 0;
			}

			// Sony Ericsson
			else if (platform.equals("sonyericsson")) {
				return -8;
			}

			// Sun
			else if (platform.equals("sun")) {
				return 8;
			}

			// Blackberry
			else if (platform.equals("blackberry")) {
				return 8;
			}

			// Motorola
			else if (platform.equals("motorola")) {
				return -8;
			}

            else
                return 0;
		}
		catch (Throwable t) {
            return 8;
        }
	}


	private int mapKey(int key) {
		// Don't map typing keys:
		if ("~`!@#$%^&*()_-+=|\\{[}]:;\"'<,>.?/".indexOf(key) != -1 ||
			('0' <= key && key <= '9') ||
			('a' <= key && key <= 'z') ||
			('A' <= key && key <= 'Z')) {
			return key;
		}

		int absKey = Math.abs(key);

		if (absKey == 432) return 119; // w
		if (absKey == 431) return 87;    // W

		// Platform-specific:
		if (absKey == leftSoftKey)
			return -32;
		if (absKey == rightSoftKey) return -64;
		if (absKey == clearKey) return -128;
		if (absKey == specialKey) return -256;
		if (absKey == 50) return -512;

		// Map game actions:
		try {
			int gameAction = getGameAction(key);
			if (gameAction == UP) return -1;
			if (gameAction == RIGHT) return -8;
			if (gameAction == LEFT) return -4;
			if (gameAction == DOWN) return -2;
			if (key != 32 && gameAction == FIRE) return -16; // but not the space key
		}
		catch (IllegalArgumentException e) {
			// Invalid key code
			return key;
		}

		return key;
	}

	public final void commandAction(Command command, Displayable displayable) {
		EventHandler listener;
		if ((listener = this.host.getEventManager().getCurrentHandler()) == null) {return;}
		Object[] parameters = new Object[3];
		parameters[0] = null;
		parameters[1] = command.getLabel();
		parameters[2] = ((TextBox) displayable).getString();
		listener.handleEvent("onTextBox", parameters);
		GameController.instance.getCanvas().setFullScreenMode(true);
		Display.getDisplay(GameController.instance.getMidlet()).setCurrent(GameController.instance.getCanvas());  
	}
	
	public static void drawSplitRows(GraphicsBuffer g, int y, int w, int h, int[] colours) {
		int current = 0;
		for (int i = 0; i < colours.length - 1; i++) {
			g.setColor(colours[i]);
			g.fillRect(0, y + current, w, h / colours.length);
			current += (h / colours.length);
		}
		g.setColor(colours[colours.length - 1]);
		g.fillRect(0, y + current, w, h - current);
	}

	public static void drawSoftKeyBar(GraphicsBuffer g, String left, String right, String center) {

		g.setColor(1315860);
		g.fillRect(0, screenHeight - 20, screenWidth, 20);

		g.setColor(0);
		g.fillRect(0, screenHeight - 20, screenWidth, 1);

		g.setColor(16558769);
		g.fillRect(0, screenHeight - 21, screenWidth, 1);

		Resources.normalFont.drawString(g, left, 3, screenHeight - 18);
		Resources.normalFont.drawString(g, center, (screenWidth - Resources.normalFont.stringWidth(center)) / 2, screenHeight - 17);
		Resources.normalFont.drawString(g, right, (screenWidth - Resources.normalFont.stringWidth(right)) - 2, screenHeight - 17);

	}

	public static void drawSoftKeyBarPlain(GraphicsBuffer g, String left, String right, String center) {

		Resources.boldFont.drawString(g, left, 3, screenHeight - 18);
		Resources.boldFont.drawString(g, center, (screenWidth - Resources.boldFont.stringWidth(center)) / 2, screenHeight - 18);
		Resources.boldFont.drawString(g, right, (screenWidth - Resources.boldFont.stringWidth(right)) - 2, screenHeight - 18);

	}


	public static void drawSoftKeyBarAlt(GraphicsBuffer g, String left, String right, String center) {

		Resources.normalFont.drawString(g, left, 3, screenHeight - 18);
		Resources.normalFont.drawString(g, center, (screenWidth - Resources.normalFont.stringWidth(center)) / 2, screenHeight - 18);
		Resources.normalFont.drawString(g, right, (screenWidth - Resources.normalFont.stringWidth(right)) - 2, screenHeight - 18);

	}

	public final void setBackImage(Image image) {
		this.backImage = image;
	}
}
