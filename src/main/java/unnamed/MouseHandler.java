/*
 * Keeps a short time-ordered queue of mouse clicks for one game view, and handles all mouse and
 * keyboard input on the login screen and the world selector. Clicks enter through queueClick and
 * its static and checked variants, which merge a repeated timestamp and hold the queue to four
 * entries by unlinking the head when it is full. The poll methods walk from the head, discard
 * every click superseded by a newer due one, and return the survivor only while its time plus
 * duration plus the view's hold time is still ahead. handleLoginInput reads the latest click from
 * MouseState, drains keys from the client's KeyboardHandler, and dispatches on
 * LoginScreen.loginIndex, changing LoginScreen, client and preference state that other screens
 * share. writeArchiveCrcs appends archive index checksums to a buffer in a fixed order.
 */
package unnamed;

import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Random;

/**
 * Each handler pairs one queue with one GameView, and the view's hold-time fields decide how long
 * a due click can still be returned.
 */
public class MouseHandler extends BaseScreen {

	/**
	 * Supplies clickHoldTime and releaseHoldTime, the grace periods that the poll methods add to
	 * an event's time and duration.
	 */
	GameView view;
	/**
	 * The queueClick variants keep this queue at no more than four ClickEvents; every poll and
	 * queue method reads and unlinks its nodes in place.
	 */
	EventQueue queue = new EventQueue();

	MouseHandler(GameView view) {
		this.view = view;
	}

	/**
	 * Delegates to pollNearest with the token its checks expect, so this call never takes the
	 * IllegalStateException path.
	 */
	public ClickEvent nearest(int time) {
		return pollNearest(this, time, -1444311097);
	}

	/**
	 * Reports QueueUtil.isEmpty for the handler's queue, rethrowing any RuntimeException wrapped
	 * by ErrorWrapper.
	 */
	public static boolean isQueueEmpty(MouseHandler handler, int token) {
		if (handler == null) {
			return handler.hasQueuedEvents(token);
		}
		try {
			return QueueUtil.isEmpty(handler.queue);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eu.at(" + ')');
		}
	}

	/**
	 * isEmpty and hasPending both return the same QueueUtil.isEmpty result for the queue, so
	 * callers get identical answers from either one.
	 */
	boolean isEmpty() {
		return QueueUtil.isEmpty(this.queue);
	}

	boolean hasPending() {
		return QueueUtil.isEmpty(this.queue);
	}

	/**
	 * Works like pollNearestBefore, but walks the queue with headNode, secondNode and nextNode and
	 * compares queuedAt, releasedAt and the view's releaseHoldTime instead of the click fields.
	 * Once the queue is non-empty, a token other than -1444311097 throws IllegalStateException,
	 * which the catch wraps.
	 */
	ClickEvent pollNearestAt(int time, int token) {
		try {
			ClickEvent nearest = (ClickEvent) this.queue.headNode();
			if (nearest != null) {
				if (token != -1444311097) {
					throw new IllegalStateException();
				}
				// An empty queue, or a head that is not yet due, gives null without unlinking
				// anything.
				if (-1281878903 * nearest.queuedAt <= time) {
					// Each later event that is also due replaces the current one, and the replaced
					// event is unlinked, so only the newest due event survives. Example: queuedAt
					// 5, 8 and 12 polled at time 10 unlinks 5, keeps 8 and leaves 12 in place.
					for (ClickEvent ce = (ClickEvent) this.queue.secondNode(); ce != null; ce = (ClickEvent) this.queue.nextNode()) {
						if (token != -1444311097) {
							throw new IllegalStateException();
						}
						if (-1281878903 * ce.queuedAt > time) {
							break;
						}
						if (token != -1444311097) {
							throw new IllegalStateException();
						}
						nearest.unlink();
						nearest = ce;
					}

					// The survivor is returned while releasedAt plus duration plus releaseHoldTime
					// is still greater than time; otherwise it has expired and is unlinked too,
					// and the result is null.
					if (this.view.releaseHoldTime * 1065569319 + (-1281878903 * nearest.releasedAt + -1266051079 * nearest.duration) > time) {
						return nearest;
					}
					nearest.unlink();
					return null;
				}
				if (token != -1444311097) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("eu.aw(").append(')').toString());
		}
	}

	/** Handles clicks and typed keys on the login screen and in the world selector. */
	static void handleLoginInput(WindowManager wm, TextPainter lb, TextPainter smb, int tag) {
		// Two modes. While the world selector is open, only its controls react and the method
		// returns before any login-screen handling. Otherwise the music toggle, the loading checks
		// and the per-screen handlers below run.
		if (LoginScreen.worldSelectOpen) {
			KeyboardHandler keyboard = client.keyHandler;
			// Keys are drained first; the click is handled only once pollKey reports no more keys,
			// and the method then returns.
			while (true) {
				if (!keyboard.pollKey(1793218663)) {
					// Only a left click counts, or a button-4 click when
					// InputSettings.middleButtonSeparate is false, which matches the remapping
					// done later for the login screens.
					if (MouseState.clickButton * 840171479 == 1 || !InputSettings.middleButtonSeparate && 4 == 840171479 * MouseState.clickButton) {
						// The four sort columns start at xPadding plus 280, 390, 500 and 610. Each
						// has a 15-pixel box (offsets 0 to 14) and a label from offset 15 to 80,
						// in the row y 4 to 18. The first setSortPrimary argument is the column index,
						// and the second picks box (0) or label (1).
						int firstColumnX = LoginScreen.xPadding * -1261479289 + 280;
						// With xPadding at 0, the first column's box spans x 280 to 294 and its
						// label x 295 to 360. setSortPrimary receives column 0 with part 0 or 1 to
						// match.
						if (-821555279 * MouseState.clickX >= firstColumnX && MouseState.clickX * -821555279 <= 14 + firstColumnX && 685719415 * MouseState.clickY >= 4
								&& 685719415 * MouseState.clickY <= 18) {
							ServerWorld.setSortPrimary(0, 0);
						} else {
							if (MouseState.clickX * -821555279 >= 15 + firstColumnX) {
								// Here and at every later check of the same form, a tag other than
								// 233027516 ends the method at that point and skips all handling
								// that follows.
								if (tag != 233027516) {
									return;
								}
								if (MouseState.clickX * -821555279 <= 80 + firstColumnX && 685719415 * MouseState.clickY >= 4 && MouseState.clickY * 685719415 <= 18) {
									ServerWorld.setSortPrimary(0, 1);
									return;
								}
							}
							// The second to fourth columns repeat the same box and label test at
							// their own start offsets. A hit sets the sort and skips the remaining
							// tests.
							int secondColumnX = 390 + -1261479289 * LoginScreen.xPadding;
							if (-821555279 * MouseState.clickX >= secondColumnX && MouseState.clickX * -821555279 <= secondColumnX + 14 && 685719415 * MouseState.clickY >= 4) {
								if (tag != 233027516) {
									return;
								}
								if (685719415 * MouseState.clickY <= 18) {
									ServerWorld.setSortPrimary(1, 0);
									return;
								}
							}
							if (MouseState.clickX * -821555279 >= 15 + secondColumnX && MouseState.clickX * -821555279 <= 80 + secondColumnX && 685719415 * MouseState.clickY >= 4
									&& MouseState.clickY * 685719415 <= 18) {
								ServerWorld.setSortPrimary(1, 1);
							} else {
								int thirdColumnX = 500 + -1261479289 * LoginScreen.xPadding;
								if (MouseState.clickX * -821555279 >= thirdColumnX) {
									if (tag != 233027516) {
										return;
									}
									if (MouseState.clickX * -821555279 <= thirdColumnX + 14 && 685719415 * MouseState.clickY >= 4
											&& 685719415 * MouseState.clickY <= 18) {
										ServerWorld.setSortPrimary(2, 0);
										return;
									}
								}
								if (-821555279 * MouseState.clickX >= thirdColumnX + 15 && MouseState.clickX * -821555279 <= thirdColumnX + 80
										&& MouseState.clickY * 685719415 >= 4 && 685719415 * MouseState.clickY <= 18) {
									ServerWorld.setSortPrimary(2, 1);
								} else {
									int fourthColumnX = 610 + LoginScreen.xPadding * -1261479289;
									if (MouseState.clickX * -821555279 >= fourthColumnX) {
										if (tag != 233027516) {
											return;
										}
										if (-821555279 * MouseState.clickX <= fourthColumnX + 14) {
											if (tag != 233027516) {
												return;
											}
											if (685719415 * MouseState.clickY >= 4 && 685719415 * MouseState.clickY <= 18) {
												ServerWorld.setSortPrimary(3, 0);
												return;
											}
										}
									}
									if (MouseState.clickX * -821555279 >= 15 + fourthColumnX && -821555279 * MouseState.clickX <= fourthColumnX + 80
											&& MouseState.clickY * 685719415 >= 4 && MouseState.clickY * 685719415 <= 18) {
										ServerWorld.setSortPrimary(3, 1);
									} else if (-821555279 * MouseState.clickX >= 708 + LoginScreen.xPadding * -1261479289 && 685719415 * MouseState.clickY >= 4
											&& MouseState.clickX * -821555279 <= 708 + LoginScreen.xPadding * -1261479289 + 50
											&& MouseState.clickY * 685719415 <= 20) {
										// The close control is the 50-pixel strip starting at 708
										// plus xPadding, rows 4 to 20. Closing first re-shows the
										// login form when loginIndex is 34, then clears the
										// selector flag and repaints the title background.
										if (1236758477 * LoginScreen.loginIndex == 34) {
											WindowManager.showLoginForm(false, (byte) -80);
										}
										LoginScreen.worldSelectOpen = false;
										Graphics2D2.fillRect(0, 0, Graphics2D2.width, Graphics2D2.height, 0);
										LoginView.leftBackground.draw(-1261479289 * LoginScreen.xPadding, 0);
										TitleImages.rightBackground.draw(382 + LoginScreen.xPadding * -1261479289, 0);
										SpriteRenderer.draw(TitleLogo.sprite, 382 + -1261479289 * LoginScreen.xPadding - TitleLogo.sprite.width / 2, 18);
									} else if (150919367 * LoginScreen.hoveredWorld != -1) {
										// A click anywhere else while a world is hovered selects
										// that world from WorldList by its index.
										ServerWorld world = WorldList.worlds[150919367 * LoginScreen.hoveredWorld];
										// wasBeta is read from the client's world flags before
										// selectWorld runs, so the comparison below can detect a
										// switch between beta and regular worlds.
										boolean wasBeta = WorldFlags.has(client.worldProperties * 1507962185, ModifierFlag.BIT_16, 2066185686);
										boolean isBeta = world.isBeta();
										WorldState.betaSelected = isBeta;
										// A beta world gets its address replaced with the literal
										// "beta" before it is passed to selectWorld.
										world.address = isBeta ? "beta" : world.address;
										LoginView.selectWorld(world, -108661919);
										if (34 == LoginScreen.loginIndex * 1236758477) {
											WindowManager.showLoginForm(false, (byte) -46);
										}
										LoginScreen.worldSelectOpen = false;
										Graphics2D2.fillRect(0, 0, Graphics2D2.width, Graphics2D2.height, 0);
										LoginView.leftBackground.draw(-1261479289 * LoginScreen.xPadding, 0);
										TitleImages.rightBackground.draw(382 + -1261479289 * LoginScreen.xPadding, 0);
										SpriteRenderer.draw(TitleLogo.sprite, -1261479289 * LoginScreen.xPadding + 382 - TitleLogo.sprite.width / 2, 18);
										// switching between beta and regular worlds needs a reload
										if (isBeta != wasBeta) {
											if (tag != 233027516) {
												return;
											}
											ClientReloader.reload(1489107050);
										}
									} else {
										// With no world hovered, the click may hit a page arrow.
										// The left arrow covers x 0 to its width, and the right
										// arrow covers the strip ending at the canvas width; both
										// must fall within 50 pixels of half the viewport height.
										// Each arrow works only while a page exists in its
										// direction and its sprite is loaded.
										if (LoginScreen.worldSelectPage * 2014905661 > 0 && null != ClientResources.pageLeftArrow && -821555279 * MouseState.clickX >= 0) {
											if (tag != 233027516) {
												return;
											}
											if (MouseState.clickX * -821555279 <= ClientResources.pageLeftArrow.width
													&& 685719415 * MouseState.clickY >= Viewport.height * 803297283 / 2 - 50
													&& MouseState.clickY * 685719415 <= 50 + 803297283 * Viewport.height / 2) {
												LoginScreen.worldSelectPage -= 24771093;
											}
										}
										if (2014905661 * LoginScreen.worldSelectPage < 1029848297 * LoginScreen.worldSelectPageCount && null != NavigationSprites.pageRightArrow
												&& -821555279 * MouseState.clickX >= LoginController.canvasWidth * -646372875 - NavigationSprites.pageRightArrow.width - 5
												&& MouseState.clickX * -821555279 <= LoginController.canvasWidth * -646372875) {
											if (tag != 233027516) {
												return;
											}
											if (685719415 * MouseState.clickY >= Viewport.height * 803297283 / 2 - 50
													&& MouseState.clickY * 685719415 <= 803297283 * Viewport.height / 2 + 50) {
												if (tag != 233027516) {
													return;
												}
												LoginScreen.worldSelectPage += 24771093;
											}
										}
									}
								}
							}
						}
					}
					return;
				}
				// Key code 13 leaves the loop and closes the selector the same way the close
				// control does.
				if (13 == -444248135 * keyboard.keyCode) {
					break;
				}
				// Key code 96 pages back and key code 97 pages forward, under the same page bounds
				// and sprite checks as the arrows; other keys are ignored.
				if (-444248135 * keyboard.keyCode == 96) {
					if (LoginScreen.worldSelectPage * 2014905661 > 0) {
						if (tag != 233027516) {
							return;
						}
						if (ClientResources.pageLeftArrow != null) {
							LoginScreen.worldSelectPage -= 24771093;
						}
					}
					continue;
				}
				if (97 == -444248135 * keyboard.keyCode && LoginScreen.worldSelectPage * 2014905661 < 1029848297 * LoginScreen.worldSelectPageCount) {
					if (tag != 233027516) {
						return;
					}
					if (NavigationSprites.pageRightArrow != null) {
						LoginScreen.worldSelectPage += 24771093;
					}
				}
			}
			if (tag != 233027516) {
				return;
			}
			if (34 == LoginScreen.loginIndex * 1236758477) {
				WindowManager.showLoginForm(false, (byte)-37);
			}

			LoginScreen.worldSelectOpen = false;
			// Repainting clears the whole Graphics2D2 area to 0, draws the left background at
			// xPadding and the right background 382 pixels further on, and centres the logo on x
			// 382 plus xPadding at y 18.
			Graphics2D2.fillRect(0, 0, Graphics2D2.width, Graphics2D2.height, 0);
			LoginView.leftBackground.draw(LoginScreen.xPadding * -1261479289, 0);
			TitleImages.rightBackground.draw(LoginScreen.xPadding * -1261479289 + 382, 0);
			SpriteRenderer.draw(TitleLogo.sprite, 382 + -1261479289 * LoginScreen.xPadding - TitleLogo.sprite.width / 2, 18);
			return;
		}

		// music toggle in the bottom right corner
		if ((1 == 840171479 * MouseState.clickButton || !InputSettings.middleButtonSeparate && 4 == 840171479 * MouseState.clickButton)
				&& -821555279 * MouseState.clickX >= 765 + LoginScreen.xPadding * -1261479289 - 50) {
			// The music toggle is the 50 by 50 square whose right edge is 765 plus xPadding and
			// whose rows run from 453 up to 503.
			if (tag != 233027516) {
				return;
			}
			if (MouseState.clickY * 685719415 >= 453 && MouseState.clickX * -821555279 < LoginScreen.xPadding * -1261479289 + 765) {
				if (tag != 233027516) {
					return;
				}
				if (MouseState.clickY * 685719415 < 503) {
					if (tag != 233027516) {
						return;
					}
					ClientPreferences prefs = ClientConfig.preferences;
					boolean muted;
					// The value passed to setMusicEnabledState is the opposite of the current
					// isMusicEnabledChecked result, so each click flips the setting.
					if (!ClientConfig.preferences.isMusicEnabledChecked(-6569891)) {
						if (tag != 233027516) {
							return;
						}
						muted = true;
					} else {
						muted = false;
					}
					ClientPreferences.setMusicEnabledState(prefs, muted, (byte) -45);
					// The newly written state chooses between starting a one-entry list holding
					// the title track and stopping music; either way the settings are then sent.
					if (!ClientConfig.preferences.isMusicEnabledChecked(-6569891)) {
						if (tag != 233027516) {
							return;
						}
						ArrayList tracks = new ArrayList();
						tracks.add(new MusicTrack(FontType.musicTracksArchive, "scape main", "", 255, false));
						MusicPlayer.play(tracks, 0, 0, 0, 100, false, 1514522332);
					} else {
						SoundSystem.stopMusic(0, 0, -1218883081);
					}

					ClientPreferences.sendSettings();
				}
			}
		}

		// gameState 5 stops all handling after the music toggle.
		if (5 == -41867285 * client.gameState) {
			return;
		}
		// On the first call, while worldSelectDeadline still holds -1, it is set to one second
		// after the current time.
		if (-1L == LoginScreen.worldSelectDeadline * 3181080941858413467L) {
			if (tag != 233027516) {
				return;
			}
			LoginScreen.worldSelectDeadline = (Clock.currentTimeMillis(-751311553) + 1000L) * -571873613576433005L;
		}

		long now = Clock.currentTimeMillis(281341763);
		boolean allLoaded = true;
		// Scans the pending archive loaders from pendingLoaderIndex onward, stepping the index
		// past each ready one. The first loader not yet ready clears allLoaded and stops the scan,
		// so the next call resumes from that loader.
		if (client.pendingLoaders != null && 807896699 * client.pendingLoaderIndex < client.pendingLoaders.size()) {
			while (807896699 * client.pendingLoaderIndex < client.pendingLoaders.size()) {
				if (tag != 233027516) {
					return;
				}

				if (!ArchiveLoader.isReady((ArchiveLoader)client.pendingLoaders.get(client.pendingLoaderIndex * 807896699), 1648787028)) {
					allLoaded = false;
					break;
				}

				client.pendingLoaderIndex -= 1178507085;
			}
		}

		// The first call that finds everything loaded records loadCompleteTime. When loading
		// finished after worldSelectDeadline, the deadline is pushed out to that time.
		if (allLoaded && LoginScreen.loadCompleteTime * -3028978127159337269L == -1L) {
			LoginScreen.loadCompleteTime = now * 3568589890006193891L;
			if (LoginScreen.loadCompleteTime * -3028978127159337269L > 3181080941858413467L * LoginScreen.worldSelectDeadline) {
				LoginScreen.worldSelectDeadline = -602662663520635759L * LoginScreen.loadCompleteTime;
			}
		}

		// Only gameState 10 or 11 reaches the login screens.
		if (10 != client.gameState * -41867285 && client.gameState * -41867285 != 11) {
			return;
		}

		// In world-select launch mode, a click on the 100 by 35 button at x 5 plus xPadding, y 463
		// opens the selector and returns. A pending WorldSelectRequest also opens it, but without
		// returning.
		if (LaunchMode.WORLD_SELECT == LaunchConfig.mode) {
			worldButton: {
				if (1 != 840171479 * MouseState.clickButton) {
					if (InputSettings.middleButtonSeparate) {
						break worldButton;
					}
					if (tag != 233027516) {
						return;
					}
					if (4 != MouseState.clickButton * 840171479) {
						break worldButton;
					}
				}

				int buttonX = 5 + -1261479289 * LoginScreen.xPadding;
				int buttonY = 463;
				if (MouseState.clickX * -821555279 >= buttonX && -821555279 * MouseState.clickX <= 100 + buttonX && MouseState.clickY * 685719415 >= buttonY
						&& MouseState.clickY * 685719415 <= 35 + buttonY) {
					resetMenuState((byte)-105);
					return;
				}
			}

			if (null != WorldSelectRequest.current) {
				resetMenuState((byte)-33);
			}
		}

		// When no button was pressed, the current mouse position replaces the click position, so
		// hover tests such as the checkboxes below still follow the pointer.
		int button = 840171479 * MouseState.clickButton;
		int x = -821555279 * MouseState.clickX;
		int y = MouseState.clickY * 685719415;
		if (button == 0) {
			x = MouseState.mouseX * -1942075541;
			y = MouseState.mouseY * -1640546939;
		}
		// Button 4 counts as a left click unless the middle button is configured as separate.
		if (!InputSettings.middleButtonSeparate && button == 4) {
			button = 1;
		}

		KeyboardHandler keyboard = client.keyHandler;
		// Welcome screen. The two buttons are 150 by 40 boxes centred 80 pixels either side of
		// LoginLayout.centerX at y 291, so with centerX 382 the left one spans x 227 to 377. Most
		// buttons below use the same rule: 75 pixels either side of the centre and 20 above and
		// below.
		if (1236758477 * LoginScreen.loginIndex == 0) {
			boolean enterPressed = false;
			// Drains every pending key; a key 84 anywhere in the batch counts as pressing the
			// existing-user button.
			while (keyboard.pollKey(1539290792)) {
				if (tag != 233027516) {
					return;
				}
				if (keyboard.keyCode * -444248135 == 84) {
					if (tag != 233027516) {
						return;
					}
					enterPressed = true;
				}
			}

			int createX = 731779013 * LoginLayout.centerX - 80;
			int buttonY = 291;
			// The left button opens the account-creation page in the browser and leaves loginIndex
			// unchanged.
			if (button == 1 && x >= createX - 75 && x <= 75 + createX && y >= buttonY - 20 && y <= buttonY + 20) {
				Browser.open(new StringBuilder().append(UrlResolver.base("secure", true, (byte) 1))
						.append("m=account-creation/g=oldscape/create_account_funnel.ws").toString(), true, false, (byte)-26);
			}

			int existingX = LoginLayout.centerX * 731779013 + 80;
			// A click on the right button exits the block early and goes on to the flag checks;
			// without that click, only a pressed key 84 lets handling fall through to them.
			proceed: {
				if (button == 1 && x >= existingX - 75) {
					if (tag != 233027516) {
						return;
					}
					if (x <= existingX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
						break proceed;
					}
				}
				if (!enterPressed) {
					return;
				}
				if (tag != 233027516) {
					return;
				}
			}

			// The client's world flags choose a warning. BIT_5 shows the safety text; BIT_2 shows
			// the risk text, or its combined variant when BIT_10 is also set; BIT_10 alone shows
			// the extra-risk text. Each warning moves to loginIndex 1, and with no flag set the
			// login form opens directly. Because the tests run in this order, a world with several
			// bits gets the first matching message.
			if ((client.worldProperties * 1507962185 & ModifierFlag.BIT_5.getValue(811329500)) != 0) {
				LoginScreen.messageTitle = "";
				LoginScreen.messageLine1 = Strings.safetyWarningLine1;
				LoginScreen.messageLine2 = Strings.safetyWarningLine2;
				LoginScreen.messageLine3 = Strings.safetyWarningLine3;
				LoginController.setLoginIndex(1, -1608586871);
				LoginFocus.refresh(762089502);
			} else if ((client.worldProperties * 1507962185 & ModifierFlag.BIT_2.getValue(2006125873)) != 0) {
				if ((1507962185 * client.worldProperties & ModifierFlag.BIT_10.getValue(-1153782708)) != 0) {
					LoginScreen.messageLine1 = Strings.combinedRiskLine1;
					LoginScreen.messageLine2 = Strings.combinedRiskLine2;
					LoginScreen.messageLine3 = Strings.combinedRiskLine3;
				} else {
					LoginScreen.messageLine1 = Strings.riskLine1;
					LoginScreen.messageLine2 = Strings.riskLine2;
					LoginScreen.messageLine3 = Strings.riskLine3;
				}

				LoginScreen.messageTitle = Strings.warningTitle;
				LoginController.setLoginIndex(1, -1608586871);
				LoginFocus.refresh(610172001);
			} else if ((1507962185 * client.worldProperties & ModifierFlag.BIT_10.getValue(-1140385117)) != 0) {
				LoginScreen.messageLine1 = Strings.extraRiskLine1;
				LoginScreen.messageLine2 = Strings.extraRiskLine2;
				LoginScreen.messageLine3 = Strings.extraRiskLine3;
				LoginScreen.messageTitle = Strings.warningTitle;
				LoginController.setLoginIndex(1, -1608586871);
				LoginFocus.refresh(-1066979183);
			} else {
				WindowManager.showLoginForm(false, (byte)-100);
			}
		} else if (1 == 1236758477 * LoginScreen.loginIndex) {
			// Warning screen. Key 84 accepts and opens the login form, and key 13 returns to the
			// welcome screen; the buttons at y 321, centerX minus 80 and plus 80, do the same.
			while (keyboard.pollKey(1642905561)) {
				if (keyboard.keyCode * -444248135 == 84) {
					WindowManager.showLoginForm(false, (byte)-111);
					continue;
				}
				if (13 == -444248135 * keyboard.keyCode) {
					LoginController.setLoginIndex(0, -1608586871);
				}
			}

			int continueX = 731779013 * LoginLayout.centerX - 80;
			int buttonY = 321;
			if (button == 1 && x >= continueX - 75 && x <= continueX + 75) {
				if (tag != 233027516) {
					return;
				}
				if (y >= buttonY - 20 && y <= buttonY + 20) {
					WindowManager.showLoginForm(false, (byte)-95);
				}
			}

			int cancelX = 731779013 * LoginLayout.centerX + 80;
			if (button == 1) {
				if (tag != 233027516) {
					return;
				}
				if (x >= cancelX - 75 && x <= cancelX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
					LoginController.setLoginIndex(0, -1608586871);
				}
			}
		} else if (2 == 1236758477 * LoginScreen.loginIndex) {
			// Login form. The username row is hit for y 241 up to 255 and the password row for y
			// 256 up to 270. Neither test looks at x, so a click anywhere across a row moves the
			// focus there.
			int fieldY = 201;
			fieldY += 52;
			if (button == 1 && y >= fieldY - 12 && y < 2 + fieldY) {
				LoginScreen.focusedField = 0;
			}

			fieldY += 15;
			if (1 == button) {
				if (tag != 233027516) {
					return;
				}
				if (y >= fieldY - 12 && y < fieldY + 2) {
					LoginScreen.focusedField = -1490271705;
				}
			}

			fieldY += 15;
			int linkY = 361;
			// The forgotten-password link is hit within half its width of its centre, for y 346 up
			// to 361. helpLinkType 1 opens the support page and returns, 2 opens a second help
			// page, and any other value does nothing.
			if (null != LoginLinks.forgottenPasswordLink) {
				if (tag != 233027516) {
					return;
				}
				int halfWidth = -1247655169 * LoginLinks.forgottenPasswordLink.width / 2;
				if (1 == button && x >= 522181415 * LoginLinks.forgottenPasswordLink.centerX - halfWidth && x <= LoginLinks.forgottenPasswordLink.centerX * 522181415 + halfWidth) {
					if (tag != 233027516) {
						return;
					}
					if (y >= linkY - 15 && y < linkY) {
						if (tag != 233027516) {
							return;
						}
						switch (-1461455765 * LoginScreen.helpLinkType) {
							case 1:
								Browser.open(Strings.supportUrl, true, false, (byte)-15);
								return;
							case 2:
								Browser.open("https://support.game.example/hc/en-gb", true, false, (byte)-55);
								break;
							default:
								break;
						}
					}
				}
			}

			// A click on the login button at centerX minus 80, y 301 to 341, starts
			// LoginHandler.login and ends this call.
			int loginX = LoginLayout.centerX * 731779013 - 80;
			int buttonY = 321;
			if (button == 1) {
				if (tag != 233027516) {
					return;
				}
				if (x >= loginX - 75 && x <= 75 + loginX && y >= buttonY - 20) {
					if (tag != 233027516) {
						return;
					}
					if (y <= 20 + buttonY) {
						LoginHandler.login((byte)0);
						return;
					}
				}
			}

			// The cancel button sits 260 pixels right of boxX. It returns to the welcome screen,
			// clears the username, password, cursor and authenticator code, and turns trustDevice
			// back on.
			int cancelX = 80 + (180 + LoginScreen.boxX * 1953712247);
			if (button == 1 && x >= cancelX - 75) {
				if (tag != 233027516) {
					return;
				}
				if (x <= cancelX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
					LoginController.setLoginIndex(0, -1608586871);
					LoginScreen.username = "";
					client.onUsernameEdited(-1);
					LoginScreen.password = "";
					TextRegion.cursor = 0;
					client.authenticatorCode = "";
					LoginScreen.trustDevice = true;
				}
			}

			// The hover flag is stored on every call, with or without a click; the box size comes
			// from CheckboxMetrics.width and CheckboxSprites.height.
			int rememberX = LoginLayout.centerX * 731779013 - 117;
			int checkboxY = 277;
			LoginScreen.rememberHovered = x >= rememberX && x < rememberX + CheckboxMetrics.width * 1908956819 && y >= checkboxY && y < checkboxY + 275682147 * CheckboxSprites.height;
			if (1 == button && LoginScreen.rememberHovered) {
				if (tag != 233027516) {
					return;
				}
				// Unticking remember-username also clears a stored remembered name, if one exists.
				client.rememberUsername = !client.rememberUsername;
				if (!client.rememberUsername) {
					if (tag != 233027516) {
						return;
					}
					if (ClientConfig.preferences.getRememberedUsernameStored((byte)64) != null) {
						if (tag != 233027516) {
							return;
						}
						ClientConfig.preferences.setRememberedUsernameRaw(null, 538843142);
					}
				}
			}

			// The hide-username box sits 24 pixels right of centerX, on the same row as the
			// remember box.
			int hideX = LoginLayout.centerX * 731779013 + 24;
			int hideY = 277;
			boolean hideHovered;
			if (x >= hideX) {
				if (tag != 233027516) {
					return;
				}
				if (x < CheckboxMetrics.width * 1908956819 + hideX && y >= hideY && y < hideY + CheckboxSprites.height * 275682147) {
					hideHovered = true;
				} else {
					hideHovered = false;
				}
			} else {
				hideHovered = false;
			}

			LoginScreen.hideHovered = hideHovered;
			if (1 == button && LoginScreen.hideHovered) {
				// Flips the hide setting. When it ends up off, both the typed and the stored
				// username are cleared and focus is refreshed.
				ClientPreferences.applyHideUsername(ClientConfig.preferences, !ClientConfig.preferences.isHideUsername(-148771084), (short)-12307);
				if (!ClientConfig.preferences.isHideUsername(-2535168)) {
					LoginScreen.username = "";
					client.onUsernameEdited(-1);
					ClientConfig.preferences.setRememberedUsernameRaw(null, 711193182);
					LoginFocus.refresh(877455930);
				}
			}

			// Keys are applied in arrival order. Key 13 cancels the form like the cancel button
			// but keeps reading keys.
			while (keyboard.pollKey(1958064537)) {
				if (-444248135 * keyboard.keyCode == 13) {
					LoginController.setLoginIndex(0, -1608586871);
					LoginScreen.username = "";
					client.onUsernameEdited(-1);
					LoginScreen.password = "";
					TextRegion.cursor = 0;
					client.authenticatorCode = "";
					LoginScreen.trustDevice = true;
					continue;
				}
				if (0 == LoginScreen.focusedField * 416222615) {
					// Each key typed into the username field is recorded with TypingTracker before
					// it is applied.
					TypingTracker.record(keyboard.keyChar, 1874842398);
					// Key 85 removes the last character, and key 84 or 80 moves focus to the
					// password field. Separately from those, the key's character is appended when
					// allowedChars contains it and the name holds fewer than 320 characters.
					if (85 == keyboard.keyCode * -444248135) {
						if (tag != 233027516) {
							return;
						}
						if (LoginScreen.username.length() > 0) {
							LoginScreen.username = LoginScreen.username.substring(0, LoginScreen.username.length() - 1);
							client.onUsernameEdited(-1);
						}
					}

					if (keyboard.keyCode * -444248135 == 84 || 80 == -444248135 * keyboard.keyCode) {
						LoginScreen.focusedField = -1490271705;
					}

					char typed = keyboard.keyChar;
					if (LoginScreen.allowedChars.indexOf(typed) != -1 && LoginScreen.username.length() < 320) {
						LoginScreen.username = LoginScreen.username + keyboard.keyChar;
						client.onUsernameEdited(-1);
					}
					continue;
				}
				// In the password field, key 85 deletes a character and key 84 or 80 moves focus
				// back to the username; key 84 also submits the login and ends the call.
				if (416222615 * LoginScreen.focusedField == 1) {
					if (85 == keyboard.keyCode * -444248135 && LoginScreen.password.length() > 0) {
						LoginScreen.password = LoginScreen.password.substring(0, LoginScreen.password.length() - 1);
					} else if (-444248135 * keyboard.keyCode == 84 || 80 == keyboard.keyCode * -444248135) {
						LoginScreen.focusedField = 0;
						if (-444248135 * keyboard.keyCode == 84) {
							LoginHandler.login((byte)0);
							return;
						}
					}

					// anything but a paste shortcut is typed into the password field
					if (!keyboard.isKeyDown(82, 1992215749) && !keyboard.isKeyDown(87, 2118576337) || keyboard.keyCode * -444248135 != 67) {
						// A typed character must be printable and in allowedChars, and the
						// password stops growing at 20 characters.
						if (CharUtil.isPrintable(keyboard.keyChar, 964327481)) {
							if (tag != 233027516) {
								return;
							}
							char typed = keyboard.keyChar;
							if (LoginScreen.allowedChars.indexOf(typed) != -1 && LoginScreen.password.length() < 20) {
								LoginScreen.password = LoginScreen.password + keyboard.keyChar;
							}
						}
						continue;
					}

					// The paste path runs only when key 82 or 87 is held and the key code is 67.
					// It takes from the clipboard string only as many characters as still fit
					// below 20.
					Transferable contents = Toolkit.getDefaultToolkit().getSystemClipboard().getContents(ChangeSet.client);
					int remaining = 20 - LoginScreen.password.length();
					if (remaining > 0 && contents != null) {
						try {
							// If the clipboard data cannot be read as a string, the exception is
							// caught below and the password stays as it was.
							String text = (String)contents.getTransferData(DataFlavor.stringFlavor);
							// Every character in that prefix must be printable and in
							// allowedChars. Any other character abandons the paste, switches to
							// loginIndex 3 and returns. Example: with 15 characters typed and a
							// clipboard holding "abcdefgh", count is 5 and "abcde" is appended.
							int count = Math.min(remaining, text.length());
							int index = 0;
							while (index < count) {
								if (CharUtil.isPrintable(text.charAt(index), 964327481)) {
									char pasted = text.charAt(index);
									if (LoginScreen.allowedChars.indexOf(pasted) != -1) {
										index++;
										continue;
									}
								}
								LoginController.setLoginIndex(3, -1608586871);
								return;
							}

							LoginScreen.password = LoginScreen.password + text.substring(0, count);
						} catch (UnsupportedFlavorException | IOException e) {
						}
					}
				}
			}
		} else if (LoginScreen.loginIndex * 1236758477 == 3) {
			if (tag != 233027516) {
				return;
			}
			// Recovery screen. The link region covers part of Strings.recoveryText laid out with
			// lb at x boxX plus 180, y 241, and clicking it opens the help page.
			int textX = LoginScreen.boxX * 1953712247 + 180;
			TextRegion link = TextLayout.region(lb, 25, Strings.recoveryText.length() - 34, Strings.recoveryText, textX, 241);
			if (1 == button && link.contains(x, y, -802421415)) {
				Browser.open(Strings.helpUrl, true, false, (byte)-97);
			}

			int backX = 1953712247 * LoginScreen.boxX + 180;
			int backY = 276;
			if (1 == button) {
				if (tag != 233027516) {
					return;
				}
				// The button at y 276 goes back to the welcome screen; the one at y 326 opens the
				// support page and returns.
				if (x >= backX - 75 && x <= 75 + backX && y >= backY - 20 && y <= backY + 20) {
					LoginNavigation.returnToWelcome(false, (byte)-92);
				}
			}

			int supportX = LoginScreen.boxX * 1953712247 + 180;
			int supportY = 326;
			if (button == 1 && x >= supportX - 75 && x <= 75 + supportX && y >= supportY - 20 && y <= supportY + 20) {
				Browser.open(Strings.supportUrl, true, false, (byte)-114);
				return;
			}
		} else if (4 == LoginScreen.loginIndex * 1236758477) {
			// Authenticator screen. The continue button submits the code through
			// AuthenticatorHandler and ends the call.
			int continueX = 1953712247 * LoginScreen.boxX + 180 - 80;
			int buttonY = 321;
			if (button == 1 && x >= continueX - 75) {
				if (tag != 233027516) {
					return;
				}
				if (x <= continueX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
					if (tag != 233027516) {
						return;
					}
					AuthenticatorHandler.submit(-1685623813);
					return;
				}
			}

			// The trust-device toggle covers x from 9 pixels left of the box centre to 130 pixels
			// right of it, for y 263 to 296.
			if (button == 1 && x >= 180 + LoginScreen.boxX * 1953712247 - 9 && x <= 130 + (1953712247 * LoginScreen.boxX + 180)) {
				if (tag != 233027516) {
					return;
				}
				if (y >= 263 && y <= 296) {
					LoginScreen.trustDevice = !LoginScreen.trustDevice;
				}
			}

			// A small link 68 pixels wide, at y 351 to 363, opens the support page.
			if (1 == button && x >= 1953712247 * LoginScreen.boxX + 180 - 34 && x <= 180 + LoginScreen.boxX * 1953712247 + 34 && y >= 351
					&& y <= 363) {
				Browser.open(Strings.supportUrl, true, false, (byte)-51);
			}

			// Cancel clears the same fields as on the login form but leaves trustDevice as it is.
			int cancelX = 180 + 1953712247 * LoginScreen.boxX + 80;
			if (button == 1 && x >= cancelX - 75 && x <= cancelX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
				LoginController.setLoginIndex(0, -1608586871);
				LoginScreen.username = "";
				client.onUsernameEdited(-1);
				LoginScreen.password = "";
				TextRegion.cursor = 0;
				client.authenticatorCode = "";
			}

			// Each key is first checked against codeChars. Key 13 cancels, 85 deletes, and 84
			// submits and returns; an allowed character is appended while the code holds fewer
			// than six.
			while (keyboard.pollKey(1820274234)) {
				if (tag != 233027516) {
					return;
				}

				boolean allowed = false;
				for (int index = 0; index < LoginScreen.codeChars.length(); index++) {
					if (keyboard.keyChar == LoginScreen.codeChars.charAt(index)) {
						allowed = true;
						break;
					}
				}

				if (13 == -444248135 * keyboard.keyCode) {
					if (tag != 233027516) {
						return;
					}
					LoginController.setLoginIndex(0, -1608586871);
					LoginScreen.username = "";
					client.onUsernameEdited(-1);
					LoginScreen.password = "";
					TextRegion.cursor = 0;
					client.authenticatorCode = "";
				} else {
					if (-444248135 * keyboard.keyCode == 85 && client.authenticatorCode.length() > 0) {
						client.authenticatorCode = client.authenticatorCode.substring(0, client.authenticatorCode.length() - 1);
					}
					if (-444248135 * keyboard.keyCode == 84) {
						AuthenticatorHandler.submit(-1919283594);
						return;
					}
					if (allowed && client.authenticatorCode.length() < 6) {
						client.authenticatorCode = client.authenticatorCode + keyboard.keyChar;
					}
				}
			}
		} else if (5 == LoginScreen.loginIndex * 1236758477) {
			// Appeal screen. The submit button trims the username and shows the empty-input
			// message when nothing is left; otherwise it sends the appeal request and reports the
			// outcome.
			int submitX = 180 + LoginScreen.boxX * 1953712247 - 80;
			int buttonY = 321;
			if (button == 1 && x >= submitX - 75 && x <= 75 + submitX && y >= buttonY - 20 && y <= 20 + buttonY) {
				LoginScreen.username = LoginScreen.username.trim();
				client.onUsernameEdited(-1);
				if (LoginScreen.username.length() == 0) {
					LoginMessages.show(Strings.emptyInputLine1, Strings.emptyInputLine2, Strings.emptyInputLine3, (byte)3);
				} else {
					// A session key of 0 skips the request and reports the generic error, result
					// 5.
					long sessionKey = AccountSession.getSessionKey((byte)-93);
					int result;
					if (0L == sessionKey) {
						if (tag != 233027516) {
							return;
						}
						result = 5;
					} else {
						String account = LoginScreen.username;
						Random random = new SecureRandom();
						ByteBuffer2 loginBlock = new ByteBuffer2(128);
						ByteBuffer2 keyBlock = new ByteBuffer2(128);
						// The four-int key combines two fresh random ints with the session key's
						// high and low 32 bits; the same key later processes the reply.
						int[] key = new int[4];
						key[0] = random.nextInt();
						key[1] = random.nextInt();
						key[2] = (int) (sessionKey >> 32);
						key[3] = (int) sessionKey;
						// The first block holds marker byte 10, four random ints, the two random
						// key ints, the session key, a zero long and four more random ints. It is
						// then transformed by writeBigIntegerStatic with RsaKeys' exponent and
						// modulus.
						loginBlock.writeByte(10, 1410570801);
						for (int n = 0; n < 4; n++) {
							loginBlock.writeIntBE(random.nextInt(), -1453753935);
						}
						loginBlock.writeIntBE(key[0], 418839465);
						loginBlock.writeIntBE(key[1], 108417393);
						loginBlock.writeLongBE(sessionKey);
						loginBlock.writeLongBE(0L);
						for (int n = 0; n < 4; n++) {
							if (tag != 233027516) {
								return;
							}
							loginBlock.writeIntBE(random.nextInt(), -1193950342);
						}
						ByteBuffer2.writeBigIntegerStatic(loginBlock, RsaKeys.exponent, RsaKeys.modulus, (byte)-45);
						// The second RSA block uses the same marker byte. It carries random
						// filler, two random longs, and the MachineInfo data.
						keyBlock.writeByte(10, 1356693461);
						for (int n = 0; n < 3; n++) {
							if (tag != 233027516) {
								return;
							}
							keyBlock.writeIntBE(random.nextInt(), -1640882532);
						}
						keyBlock.writeLongBE(random.nextLong());
						keyBlock.writeLongBE(random.nextLong());
						MachineInfo.write(keyBlock, (byte)7);
						keyBlock.writeLongBE(random.nextLong());
						ByteBuffer2.writeBigIntegerStatic(keyBlock, RsaKeys.exponent, RsaKeys.modulus, (byte)-32);
						// Example: a name whose encoded length is 13 bytes gets a 16-byte block,
						// and a 16-byte name stays at 16.
						int length = StringEncoding.byteLength(account, (byte)-127);
						// pad to the cipher's 8 byte block size
						if (length % 8 != 0) {
							length += 8 - length % 8;
						}
						ByteBuffer2 textBlock = new ByteBuffer2(length);
						// The name is written at the start, and the position is then forced to the
						// full padded length so the padding bytes are included. The whole block
						// goes through decryptXteaChecked with the key.
						textBlock.writeStringChecked(account, -1486319761);
						textBlock.position = length * -25498473;
						textBlock.decryptXteaChecked(key, 828288833);
						// The packet is type byte 2 followed by each block with its length:
						// one-byte lengths for the first two blocks and a two-byte length for the
						// name block, hence the 5 bytes added. Example: blocks of 100, 100 and 16
						// bytes give a 221-byte packet.
						ByteBuffer2 packet = new ByteBuffer2(5 + loginBlock.position * -1189653721 + keyBlock.position * -1189653721 + textBlock.position * -1189653721);
						packet.writeByte(2, 1679740640);
						packet.writeByte(loginBlock.position * -1189653721, 1428305021);
						packet.writeBytesChecked(loginBlock.data, 0, loginBlock.position * -1189653721, 1747599394);
						packet.writeByte(keyBlock.position * -1189653721, 1675330584);
						packet.writeBytesChecked(keyBlock.data, 0, keyBlock.position * -1189653721, 2085857227);
						packet.writeShortBE(textBlock.position * -1189653721, -1627249595);
						packet.writeBytesChecked(textBlock.data, 0, textBlock.position * -1189653721, 964101385);
						byte[] payload = packet.data;
						// The packet's whole backing array is Base64-encoded, then URL-encoded and
						// posted as data2 together with a fixed dest value, using a five-second
						// connect timeout.
						String encoded = Base64Codec.encode(payload, 0, payload.length, (byte)-73);
						int response;
						request: {
							try {
								URLConnection connection = new URL(new StringBuilder()
										.append(UrlResolver.base("services", false, (byte)1)).append("m=accountappeal/login.ws")
										.toString()).openConnection();
								connection.setDoInput(true);
								connection.setDoOutput(true);
								connection.setConnectTimeout(5000);
								OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
								writer.write(new StringBuilder().append("data2=").append(UrlEncoder.urlEncode(encoded))
										.append("&dest=").append(UrlEncoder.urlEncode("passwordchoice.ws")).toString());
								writer.flush();
								InputStream inputStream = connection.getInputStream();
								// The reply is read into a fixed 1000-byte buffer; filling it
								// without reaching the end of the stream gives result 5.
								ByteBuffer2 reply = new ByteBuffer2(new byte[1000]);
								do {
									int read = inputStream.read(reply.data, -1189653721 * reply.position,
											1000 - -1189653721 * reply.position);
									if (-1 == read) {
										if (tag != 233027516) {
											return;
										}
										writer.close();
										inputStream.close();
										// At the end of the stream, the raw buffer is checked for
										// the known plain-text status prefixes: OFFLINE gives 4,
										// WRONG gives 7, RELOAD gives 3, and the social-account
										// notice gives 6.
										String status = new String(reply.data);
										if (status.startsWith("OFFLINE")) {
											response = 4;
											break request;
										}
										if (status.startsWith("WRONG")) {
											if (tag != 233027516) {
												return;
											}
											response = 7;
											break request;
										}
										if (status.startsWith("RELOAD")) {
											response = 3;
											break request;
										}
										if (status.startsWith("Not permitted for social network accounts.")) {
											if (tag != 233027516) {
												return;
											}
											response = 6;
											break request;
										}
										// Any other reply is processed in place with the same key
										// and its trailing zero bytes are trimmed. The remaining
										// text is opened in the browser if UrlValidator accepts
										// it, giving result 2; otherwise the result is 5.
										reply.decryptXteaInPlace(key, -219358666);
										// strip the zero padding left by the cipher
										while (reply.position * -1189653721 > 0) {
											if (tag != 233027516) {
												return;
											}
											if (reply.data[-1189653721 * reply.position - 1] != 0) {
												break;
											}
											reply.position -= -25498473;
										}
										String url = new String(reply.data, 0, reply.position * -1189653721);
										if (UrlValidator.isValid(url, -1357687384)) {
											Browser.open(url, true, false, (byte)4);
											response = 2;
											break request;
										}
										response = 5;
										break request;
									}
									reply.position += -25498473 * read;
								} while (reply.position * -1189653721 < 1000);
								response = 5;
							} catch (Throwable e) {
								// Any Throwable during the request, including a connection
								// failure, is printed and mapped to result 5.
								e.printStackTrace();
								response = 5;
							}
						}
						result = response;
					}
					// Result 2 also moves to loginIndex 6; every other result only shows its
					// message and stays on this screen.
					switch (result) {
						case 2:
							LoginMessages.show(Strings.appealSentLine1, Strings.appealSentLine2, Strings.appealSentLine3, (byte)3);
							LoginController.setLoginIndex(6, -1608586871);
							break;
						case 3:
							LoginMessages.show(Strings.reloadLine1, Strings.reloadLine2, Strings.reloadLine3, (byte)3);
							break;
						case 4:
							LoginMessages.show(Strings.offlineLine1, Strings.offlineLine2, Strings.offlineLine3, (byte)3);
							break;
						case 5:
							LoginMessages.show(Strings.errorLine1, Strings.errorLine2, Strings.errorLine3, (byte)3);
							break;
						case 6:
							LoginMessages.show(Strings.socialAccountLine1, Strings.socialAccountLine2, Strings.socialAccountLine3, (byte)3);
							break;
						case 7:
							LoginMessages.show(Strings.wrongLine1, Strings.wrongLine2, Strings.wrongLine3, (byte)3);
							break;
						default:
							break;
					}
				}
				return;
			}

			// The back button at boxX plus 260 reopens the login form, passing true.
			int backX = 180 + 1953712247 * LoginScreen.boxX + 80;
			if (1 == button) {
				if (tag != 233027516) {
					return;
				}
				if (x >= backX - 75) {
					if (tag != 233027516) {
						return;
					}
					if (x <= backX + 75) {
						if (tag != 233027516) {
							return;
						}
						if (y >= buttonY - 20 && y <= 20 + buttonY) {
							WindowManager.showLoginForm(true, (byte)-100);
						}
					}
				}
			}

			int linkY = 361;
			// The can't-log-in link uses the same centre and half-width test as the
			// forgotten-password link, for y 346 up to 361.
			if (null != AppealLinks.cantLogInLink) {
				if (tag != 233027516) {
					return;
				}
				int halfWidth = -1247655169 * AppealLinks.cantLogInLink.width / 2;
				if (1 == button && x >= AppealLinks.cantLogInLink.centerX * 522181415 - halfWidth) {
					if (tag != 233027516) {
						return;
					}
					if (x <= 522181415 * AppealLinks.cantLogInLink.centerX + halfWidth && y >= linkY - 15 && y < linkY) {
						Browser.open(new StringBuilder().append(UrlResolver.base("secure", true, (byte)1))
								.append("m=weblogin/g=oldscape/cant_log_in").toString(), true, false, (byte)-13);
					}
				}
			}

			// Keys edit the username as on the login form, checked against allowedChars; key 13
			// goes back to the login form.
			while (keyboard.pollKey(1958448281)) {
				boolean allowed = false;
				for (int index = 0; index < LoginScreen.allowedChars.length(); index++) {
					if (tag != 233027516) {
						return;
					}
					if (keyboard.keyChar == LoginScreen.allowedChars.charAt(index)) {
						allowed = true;
						break;
					}
				}

				if (-444248135 * keyboard.keyCode == 13) {
					WindowManager.showLoginForm(true, (byte)-51);
				} else {
					if (-444248135 * keyboard.keyCode == 85 && LoginScreen.username.length() > 0) {
						LoginScreen.username = LoginScreen.username.substring(0, LoginScreen.username.length() - 1);
						client.onUsernameEdited(-1);
					}
					// Key 84 runs the same trim, request and message steps as the submit button,
					// then ends the call.
					if (84 == -444248135 * keyboard.keyCode) {
						LoginScreen.username = LoginScreen.username.trim();
						client.onUsernameEdited(-1);
						if (LoginScreen.username.length() == 0) {
							LoginMessages.show(Strings.emptyInputLine1, Strings.emptyInputLine2, Strings.emptyInputLine3, (byte)3);
						} else {
							long sessionKey = AccountSession.getSessionKey((byte)-83);
							int result;
							if (0L == sessionKey) {
								result = 5;
							} else {
								String account = LoginScreen.username;
								Random random = new SecureRandom();
								ByteBuffer2 loginBlock = new ByteBuffer2(128);
								ByteBuffer2 keyBlock = new ByteBuffer2(128);
								int[] key = new int[4];
								key[0] = random.nextInt();
								key[1] = random.nextInt();
								key[2] = (int) (sessionKey >> 32);
								key[3] = (int) sessionKey;
								loginBlock.writeByte(10, 1422665502);
								for (int n = 0; n < 4; n++) {
									loginBlock.writeIntBE(random.nextInt(), -730036832);
								}
								loginBlock.writeIntBE(key[0], -1785806120);
								loginBlock.writeIntBE(key[1], -950782470);
								loginBlock.writeLongBE(sessionKey);
								loginBlock.writeLongBE(0L);
								for (int n = 0; n < 4; n++) {
									loginBlock.writeIntBE(random.nextInt(), -235166171);
								}
								ByteBuffer2.writeBigIntegerStatic(loginBlock, RsaKeys.exponent, RsaKeys.modulus, (byte)-115);
								keyBlock.writeByte(10, 1419789961);
								for (int n = 0; n < 3; n++) {
									keyBlock.writeIntBE(random.nextInt(), -1177370246);
								}
								keyBlock.writeLongBE(random.nextLong());
								keyBlock.writeLongBE(random.nextLong());
								MachineInfo.write(keyBlock, (byte)7);
								keyBlock.writeLongBE(random.nextLong());
								ByteBuffer2.writeBigIntegerStatic(keyBlock, RsaKeys.exponent, RsaKeys.modulus, (byte)-27);
								int length = StringEncoding.byteLength(account, (byte)-73);
								// pad to the cipher's 8 byte block size
								if (length % 8 != 0) {
									length += 8 - length % 8;
								}
								ByteBuffer2 textBlock = new ByteBuffer2(length);
								textBlock.writeStringChecked(account, -1486319761);
								textBlock.position = -25498473 * length;
								textBlock.decryptXteaChecked(key, 828288833);
								ByteBuffer2 packet = new ByteBuffer2(-1189653721 * textBlock.position
										+ (-1189653721 * keyBlock.position + (loginBlock.position * -1189653721 + 5)));
								packet.writeByte(2, 1938549635);
								packet.writeByte(-1189653721 * loginBlock.position, 1637396843);
								packet.writeBytesChecked(loginBlock.data, 0, loginBlock.position * -1189653721, 726001081);
								packet.writeByte(-1189653721 * keyBlock.position, 1805567133);
								packet.writeBytesChecked(keyBlock.data, 0, keyBlock.position * -1189653721, 899014107);
								packet.writeShortBE(-1189653721 * textBlock.position, -1627249595);
								packet.writeBytesChecked(textBlock.data, 0, -1189653721 * textBlock.position, 763913836);
								byte[] payload = packet.data;
								String encoded = Base64Codec.encode(payload, 0, payload.length, (byte)-109);
								int response;
								request: {
									try {
										URLConnection connection = new URL(new StringBuilder()
												.append(UrlResolver.base("services", false, (byte)1))
												.append("m=accountappeal/login.ws").toString()).openConnection();
										connection.setDoInput(true);
										connection.setDoOutput(true);
										connection.setConnectTimeout(5000);
										OutputStreamWriter writer = new OutputStreamWriter(connection.getOutputStream());
										writer.write(new StringBuilder().append("data2=").append(UrlEncoder.urlEncode(encoded))
												.append("&dest=").append(UrlEncoder.urlEncode("passwordchoice.ws"))
												.toString());
										writer.flush();
										InputStream inputStream = connection.getInputStream();
										ByteBuffer2 reply = new ByteBuffer2(new byte[1000]);
										do {
											int read = inputStream.read(reply.data, -1189653721 * reply.position,
													1000 - reply.position * -1189653721);
											if (read == -1) {
												writer.close();
												inputStream.close();
												String status = new String(reply.data);
												if (status.startsWith("OFFLINE")) {
													if (tag != 233027516) {
														return;
													}
													response = 4;
													break request;
												}
												if (status.startsWith("WRONG")) {
													response = 7;
													break request;
												}
												if (status.startsWith("RELOAD")) {
													response = 3;
													break request;
												}
												if (status.startsWith("Not permitted for social network accounts.")) {
													response = 6;
													break request;
												}
												reply.decryptXteaInPlace(key, -219358666);
												// strip the zero padding left by the cipher
												while (reply.position * -1189653721 > 0 && 0 == reply.data[-1189653721 * reply.position - 1]) {
													reply.position -= -25498473;
												}
												String url = new String(reply.data, 0, reply.position * -1189653721);
												if (UrlValidator.isValid(url, -979562954)) {
													Browser.open(url, true, false, (byte)-113);
													response = 2;
													break request;
												}
												response = 5;
												break request;
											}
											reply.position += -25498473 * read;
										} while (-1189653721 * reply.position < 1000);
										response = 5;
									} catch (Throwable e) {
										e.printStackTrace();
										response = 5;
									}
								}
								result = response;
							}
							switch (result) {
								case 2:
									LoginMessages.show(Strings.appealSentLine1, Strings.appealSentLine2, Strings.appealSentLine3, (byte)3);
									LoginController.setLoginIndex(6, -1608586871);
									break;
								case 3:
									LoginMessages.show(Strings.reloadLine1, Strings.reloadLine2, Strings.reloadLine3, (byte)3);
									break;
								case 4:
									LoginMessages.show(Strings.offlineLine1, Strings.offlineLine2, Strings.offlineLine3, (byte)3);
									break;
								case 5:
									LoginMessages.show(Strings.errorLine1, Strings.errorLine2, Strings.errorLine3, (byte)3);
									break;
								case 6:
									LoginMessages.show(Strings.socialAccountLine1, Strings.socialAccountLine2, Strings.socialAccountLine3, (byte)3);
									break;
								case 7:
									LoginMessages.show(Strings.wrongLine1, Strings.wrongLine2, Strings.wrongLine3, (byte)3);
									break;
								default:
									break;
							}
						}
						return;
					}
					// Characters are appended under the same 320-character cap as on the login
					// form.
					if (allowed && LoginScreen.username.length() < 320) {
						LoginScreen.username = LoginScreen.username + keyboard.keyChar;
						client.onUsernameEdited(-1);
					}
				}
			}
		} else if (6 == 1236758477 * LoginScreen.loginIndex) {
			// Message screen. Key 84 or 13, and any click in rows 301 to 341 whatever its x,
			// reopen the login form.
			while (keyboard.pollKey(1747814078)) {
				if (84 != keyboard.keyCode * -444248135 && 13 != keyboard.keyCode * -444248135) {
					continue;
				}
				WindowManager.showLoginForm(true, (byte)-20);
			}

			int buttonY = 321;
			if (button == 1 && y >= buttonY - 20 && y <= buttonY + 20) {
				if (tag != 233027516) {
					return;
				}
				WindowManager.showLoginForm(true, (byte)-114);
			}
		} else if (LoginScreen.loginIndex * 1236758477 == 7) {
			if (tag != 233027516) {
				return;
			}

			// Date-of-birth entry runs only when KeyboardHandler.dobInputEnabled is set and the
			// client is not dobRestricted; otherwise the screen offers a web page and a back
			// button.
			if (KeyboardHandler.dobInputEnabled && !client.dobRestricted) {
				int fieldsX = LoginLayout.centerX * 731779013 - 150;
				// The digit row spans 305 pixels from centerX minus 150, for y 231 to 271. A click
				// there lets DateInput.fieldAt pick the slot from x.
				int fieldsRight = 240 + fieldsX + 25 + 40;
				int fieldsTop = 231;
				int fieldsBottom = fieldsTop + 40;
				if (1 == button && x >= fieldsX) {
					if (tag != 233027516) {
						return;
					}
					if (x <= fieldsRight && y >= fieldsTop) {
						if (tag != 233027516) {
							return;
						}
						if (y <= fieldsBottom) {
							LoginScreen.dobCursor = DateInput.fieldAt(fieldsX, x, -1733867629) * -1851079805;
						}
					}
				}

				int submitX = 180 + LoginScreen.boxX * 1953712247 - 80;
				int buttonY = 321;
				if (button == 1 && x >= submitX - 75) {
					if (tag != 233027516) {
						return;
					}
					if (x <= 75 + submitX) {
						if (tag != 233027516) {
							return;
						}
						// Submit moves to gameState 50 only when DateValidator accepts the digits;
						// an invalid date leaves the screen unchanged.
						if (y >= buttonY - 20 && y <= buttonY + 20 && DateValidator.isValid((byte)1)) {
							if (tag != 233027516) {
								return;
							}
							GameState.setState(50, (byte)-35);
							return;
						}
					}
				}

				int cancelX = 180 + 1953712247 * LoginScreen.boxX + 80;
				if (1 == button && x >= cancelX - 75 && x <= 75 + cancelX && y >= buttonY - 20 && y <= buttonY + 20) {
					// Cancel discards all eight digit slots by allocating a fresh array, then
					// reopens the login form.
					LoginScreen.dobDigits = new String[8];
					WindowManager.showLoginForm(true, (byte)-89);
				}

				while (keyboard.pollKey(1507567543)) {
					// Key code 101 clears the slot under the cursor.
					if (-444248135 * keyboard.keyCode == 101) {
						if (tag != 233027516) {
							return;
						}
						LoginScreen.dobDigits[LoginScreen.dobCursor * 956097323] = null;
					}

					// Key 85 first steps back one slot when the current slot is already empty and
					// the cursor is past slot 0, then clears that slot.
					if (85 == -444248135 * keyboard.keyCode) {
						if (LoginScreen.dobDigits[956097323 * LoginScreen.dobCursor] == null && 956097323 * LoginScreen.dobCursor > 0) {
							if (tag != 233027516) {
								return;
							}
							LoginScreen.dobCursor -= -1851079805;
						}
						LoginScreen.dobDigits[LoginScreen.dobCursor * 956097323] = null;
					}

					// A character from '0' to '9' fills the current slot. The cursor is updated
					// only while it is below 7, so the last digit stays in slot 7 and later digits
					// overwrite it.
					if (keyboard.keyChar >= '0') {
						if (tag != 233027516) {
							return;
						}
						if (keyboard.keyChar <= '9') {
							if (tag != 233027516) {
								return;
							}
							LoginScreen.dobDigits[956097323 * LoginScreen.dobCursor] = "" + keyboard.keyChar;
							if (956097323 * LoginScreen.dobCursor < 7) {
								LoginScreen.dobCursor -= 1851079805;
							}
						}
					}

					// Key 84 submits like the button and ends the call whether or not the date was
					// valid.
					if (-444248135 * keyboard.keyCode == 84) {
						if (tag != 233027516) {
							return;
						}
						if (DateValidator.isValid((byte)1)) {
							GameState.setState(50, (byte)42);
						}
						return;
					}
				}
			} else {
				// Without date entry, the left button opens the date-of-birth web page and moves
				// to the message screen, loginIndex 6; the right button reopens the login form.
				int setDobX = LoginScreen.boxX * 1953712247 + 180 - 80;
				int buttonY = 321;
				if (button == 1 && x >= setDobX - 75) {
					if (tag != 233027516) {
						return;
					}
					if (x <= setDobX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
						if (tag != 233027516) {
							return;
						}
						Browser.open(new StringBuilder().append(UrlResolver.base("secure", true, (byte)1)).append("m=dob/set_dob.ws")
								.toString(), true, false, (byte)-82);
						LoginMessages.show(Strings.webPageLine1, Strings.webPageLine2, Strings.webPageLine3, (byte)3);
						LoginController.setLoginIndex(6, -1608586871);
						return;
					}
				}

				int backX = 80 + (180 + 1953712247 * LoginScreen.boxX);
				if (button == 1) {
					if (tag != 233027516) {
						return;
					}
					if (x >= backX - 75) {
						if (tag != 233027516) {
							return;
						}
						if (x <= 75 + backX && y >= buttonY - 20) {
							if (tag != 233027516) {
								return;
							}
							if (y <= buttonY + 20) {
								WindowManager.showLoginForm(true, (byte)-2);
							}
						}
					}
				}
			}
		} else if (LoginScreen.loginIndex * 1236758477 == 8) {
			if (tag != 233027516) {
				return;
			}
			// The left button opens the privacy page and moves to loginIndex 6; the right button
			// reopens the login form.
			int privacyX = 180 + 1953712247 * LoginScreen.boxX - 80;
			int buttonY = 321;
			if (1 == button && x >= privacyX - 75 && x <= privacyX + 75 && y >= buttonY - 20 && y <= 20 + buttonY) {
				Browser.open("https://www.studio.example/terms/privacy", true, false, (byte)-98);
				LoginMessages.show(Strings.webPageLine1, Strings.webPageLine2, Strings.webPageLine3, (byte)3);
				LoginController.setLoginIndex(6, -1608586871);
				return;
			}

			int backX = 80 + (LoginScreen.boxX * 1953712247 + 180);
			if (1 == button && x >= backX - 75 && x <= 75 + backX && y >= buttonY - 20 && y <= buttonY + 20) {
				WindowManager.showLoginForm(true, (byte)-88);
			}
		} else if (1236758477 * LoginScreen.loginIndex == 9) {
			int okX = 1953712247 * LoginScreen.boxX + 180;
			int okY = 311;
			// This screen reads the keyboard's last keyCode without polling. A key 84 or 13 found
			// there acts like a click on the OK button at boxX plus 180, y 311.
			if (-444248135 * keyboard.keyCode != 84 && 13 != -444248135 * keyboard.keyCode) {
				if (button != 1 || x < okX - 75) {
					return;
				}
				if (tag != 233027516) {
					return;
				}
				if (x > 75 + okX || y < okY - 20 || y > 20 + okY) {
					return;
				}
				if (tag != 233027516) {
					return;
				}
			}
			LoginNavigation.returnToWelcome(false, (byte)53);
		} else if (LoginScreen.loginIndex * 1236758477 == 10) {
			if (tag != 233027516) {
				return;
			}
			int playX = 1953712247 * LoginScreen.boxX + 180;
			int playY = 209;
			// Key 84, or a click in the 218 by 68 play box starting at y 209, begins a password
			// login. It shows the connecting message, marks the session trusted when preferences
			// remember this username, and moves to gameState 20.
			if (84 != keyboard.keyCode * -444248135) {
				if (tag != 233027516) {
					return;
				}
				if (button != 1) {
					return;
				}
				if (tag != 233027516) {
					return;
				}
				if (x < playX - 109 || x > 109 + playX || y < playY || y > 68 + playY) {
					return;
				}
				if (tag != 233027516) {
					return;
				}
			}
			LoginMessages.show(Strings.connectingLine1, Strings.connectingLine2, Strings.connectingLine3, (byte)3);
			client.loginMethod = LoginMethod.PASSWORD;
			client.trustMode = ClientConfig.preferences.hasRememberedLogin(LoginScreen.username, 1008464927) ? TrustMode.TRUSTED : TrustMode.UNTRUSTED;
			GameState.setState(20, (byte)67);
		} else if (1236758477 * LoginScreen.loginIndex == 12) {
			int textX = 731779013 * LoginLayout.centerX;
			int textY = 233;
			// Terms screen. Three link regions are laid out on the first terms line and a fourth
			// on the next line, 17 pixels lower; the last two both open the same agreement page.
			TextRegion termsLink = TextLayout.region(smb, 0, 30, Strings.termsLine1, textX, textY);
			TextRegion privacyLink = TextLayout.region(smb, 32, 32, Strings.termsLine1, textX, textY);
			TextRegion eulaLink = TextLayout.region(smb, 70, 34, Strings.termsLine1, textX, textY);
			textY += 17;
			TextRegion eulaLinkEnd = TextLayout.region(smb, 0, 34, Strings.termsLine2, textX, textY);
			if (button == 1) {
				if (termsLink.contains(x, y, -802421415)) {
					Browser.open("https://www.studio.example/terms", true, false, (byte)-3);
				} else if (privacyLink.contains(x, y, -802421415)) {
					Browser.open("https://www.studio.example/terms/privacy", true, false, (byte)-23);
				} else if (eulaLink.contains(x, y, -802421415) || eulaLinkEnd.contains(x, y, -802421415)) {
					Browser.open("https://www.studio.example/en-GB/legal/eula-game", true, false, (byte)-4);
				}
			}

			// Accepting records the terms through TermsHandler and returns to the welcome screen.
			// Declining stores a new loginIndex directly rather than going through setLoginIndex.
			int acceptX = LoginLayout.centerX * 731779013 - 80;
			int buttonY = 311;
			if (button == 1 && x >= acceptX - 75) {
				if (tag != 233027516) {
					return;
				}
				if (x <= acceptX + 75) {
					if (tag != 233027516) {
						return;
					}
					if (y >= buttonY - 20) {
						if (tag != 233027516) {
							return;
						}
						if (y <= 20 + buttonY) {
							TermsHandler.accept((byte)1);
							LoginNavigation.returnToWelcome(true, (byte)12);
						}
					}
				}
			}

			int declineX = LoginLayout.centerX * 731779013 + 80;
			if (1 == button && x >= declineX - 75 && x <= 75 + declineX && y >= buttonY - 20 && y <= buttonY + 20) {
				if (tag != 233027516) {
					return;
				}
				LoginScreen.loginIndex = -2113924799;
			}
		} else if (13 == 1236758477 * LoginScreen.loginIndex) {
			if (tag != 233027516) {
				return;
			}
			// The single OK button, centred on centerX at y 321, returns to the welcome screen.
			int okX = 731779013 * LoginLayout.centerX;
			int okY = 321;
			if (1 == button && x >= okX - 75) {
				if (tag != 233027516) {
					return;
				}
				if (x <= 75 + okX && y >= okY - 20 && y <= 20 + okY) {
					LoginNavigation.returnToWelcome(true, (byte)96);
				}
			}
		} else if (LoginScreen.loginIndex * 1236758477 == 14) {
			if (tag != 233027516) {
				return;
			}
			String url = "";
			// accountIssue 0 to 2 selects the page to offer. Any other value reopens the login
			// form on every call.
			switch (LoginScreen.accountIssue * -1476619585) {
				case 0:
					url = "https://secure.game.example/m=offence-appeal/account-history";
					break;
				case 1:
					url = "https://secure.game.example/m=accountappeal/passwordrecovery";
					break;
				case 2:
					url = "https://support.game.example/hc/en-gb/articles/207256855-Settle-an-Unpaid-Balance";
					break;
				default:
					WindowManager.showLoginForm(false, (byte)-115);
					break;
			}

			// The upper button opens the chosen page and moves to loginIndex 6; the lower button
			// reopens the login form.
			int openX = LoginScreen.boxX * 1953712247 + 180;
			int openY = 276;
			if (button == 1 && x >= openX - 75) {
				if (tag != 233027516) {
					return;
				}
				if (x <= openX + 75 && y >= openY - 20 && y <= 20 + openY) {
					Browser.open(url, true, false, (byte)-29);
					LoginMessages.show(Strings.webPageLine1, Strings.webPageLine2, Strings.webPageLine3, (byte)3);
					LoginController.setLoginIndex(6, -1608586871);
					return;
				}
			}

			int backX = LoginScreen.boxX * 1953712247 + 180;
			int backY = 326;
			if (1 == button) {
				if (tag != 233027516) {
					return;
				}
				if (x >= backX - 75 && x <= 75 + backX && y >= backY - 20 && y <= backY + 20) {
					WindowManager.showLoginForm(false, (byte)-62);
				}
			}
		} else if (24 == LoginScreen.loginIndex * 1236758477) {
			// The OK button at y 301 returns to the welcome screen.
			int okX = LoginScreen.boxX * 1953712247 + 180;
			int okY = 301;
			if (1 == button) {
				if (tag != 233027516) {
					return;
				}
				if (x >= okX - 75 && x <= okX + 75 && y >= okY - 20) {
					if (tag != 233027516) {
						return;
					}
					if (y <= okY + 20) {
						LoginNavigation.returnToWelcome(false, (byte)73);
					}
				}
			}
		} else if (LoginScreen.loginIndex * 1236758477 == 32) {
			// Offers the same two buttons as the date-of-birth fallback on screen 7: open the web
			// page and move to loginIndex 6, or reopen the login form.
			int setDobX = 1953712247 * LoginScreen.boxX + 180 - 80;
			int buttonY = 321;
			if (1 == button && x >= setDobX - 75 && x <= setDobX + 75) {
				if (tag != 233027516) {
					return;
				}
				if (y >= buttonY - 20 && y <= 20 + buttonY) {
					Browser.open(new StringBuilder().append(UrlResolver.base("secure", true, (byte)1)).append("m=dob/set_dob.ws")
							.toString(), true, false, (byte)-45);
					LoginMessages.show(Strings.webPageLine1, Strings.webPageLine2, Strings.webPageLine3, (byte)3);
					LoginController.setLoginIndex(6, -1608586871);
					return;
				}
			}

			int backX = 80 + (180 + LoginScreen.boxX * 1953712247);
			if (button == 1 && x >= backX - 75 && x <= backX + 75 && y >= buttonY - 20 && y <= buttonY + 20) {
				WindowManager.showLoginForm(true, (byte)-17);
			}
		} else if (33 == 1236758477 * LoginScreen.loginIndex) {
			// The upper button opens the help page without leaving the screen; the lower button
			// reopens the login form.
			int helpX = LoginScreen.boxX * 1953712247 + 180;
			int helpY = 276;
			if (1 == button && x >= helpX - 75 && x <= 75 + helpX && y >= helpY - 20 && y <= helpY + 20) {
				Browser.open(Strings.helpUrl, true, false, (byte)-19);
			}

			int backX = 180 + LoginScreen.boxX * 1953712247;
			int backY = 326;
			if (button == 1 && x >= backX - 75 && x <= backX + 75 && y >= backY - 20 && y <= backY + 20) {
				WindowManager.showLoginForm(true, (byte)-21);
			}
		} else if (LoginScreen.loginIndex * 1236758477 == 34) {
			// The upper button opens the world selector and returns. A pending WorldSelectRequest
			// opens it too, after which the back button can still reopen the login form.
			int worldsX = LoginScreen.boxX * 1953712247 + 180;
			int worldsY = 276;
			if (1 == button && x >= worldsX - 75 && x <= 75 + worldsX && y >= worldsY - 20 && y <= worldsY + 20) {
				resetMenuState((byte)-57);
				return;
			}

			if (null != WorldSelectRequest.current) {
				resetMenuState((byte)-64);
			}

			int backX = LoginScreen.boxX * 1953712247 + 180;
			int backY = 326;
			if (button == 1 && x >= backX - 75) {
				if (tag != 233027516) {
					return;
				}
				if (x <= 75 + backX && y >= backY - 20 && y <= backY + 20) {
					WindowManager.showLoginForm(false, (byte)-105);
				}
			}
		}
	}

	/**
	 * Static form of queueClick for the given handler, with the same merge, placement and
	 * four-entry cap.
	 */
	public static void queueClickStatic(MouseHandler handler, int time, int x, int y, int buttons) {
		if (handler == null) {
			handler.isEmpty();
		}
		ClickEvent prev = null;
		int count = 0;
		for (ClickEvent waiting = (ClickEvent) handler.queue.first(); null != waiting; waiting = (ClickEvent) handler.queue.next()) {
			++count;
			if (time == -1281878903 * waiting.time) {
				waiting.update(time, x, y, buttons, (byte) 14);
				return;
			}
			if (-1281878903 * waiting.time <= time) {
				prev = waiting;
			}
		}
		if (null == prev) {
			if (count < 4) {
				EventQueue.addLast(handler.queue, new ClickEvent(time, x, y, buttons));
			}
		} else {
			EventQueue.insertBefore(new ClickEvent(time, x, y, buttons), prev);
			if (count >= 4) {
				handler.queue.first().unlink();
			}
		}
	}

	/**
	 * Appends seven archive index CRCs to the buffer in a fixed order and in differing byte
	 * layouts: big-endian, two alternate little-endian, mixed, two more big-endian, and alternate
	 * mixed. Whatever reads the buffer must use the same order and layouts.
	 */
	static void writeArchiveCrcs(PooledSprite ps, int tag) {
		try {
			ps.buffer.writeIntBE(SkeletonState.skeletonsArchive.indexCrc, -1830477509);
			ByteBuffer2.writeIntLEStaticAlt(ps.buffer, AnimationState.animationsArchive.indexCrc, -1350024086);
			ByteBuffer2.writeIntLEStaticAlt(ps.buffer, ConfigState.configArchive.indexCrc, 425956979);
			ps.buffer.writeIntMixed(InterfaceState.interfacesArchive.indexCrc, -446755964);
			ps.buffer.writeIntBE(SoundState.soundEffectsArchive.indexCrc, -214504939);
			ps.buffer.writeIntBE(MapState.mapsArchive.indexCrc, -419708426);
			ps.buffer.writeIntMixedAlt(FontType.musicTracksArchive.indexCrc, -749800536);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eu.hs(" + ')');
		}
	}

	/**
	 * Same insertion as queueClick. Check values of 177 or more throw IllegalStateException, which
	 * the catch wraps with ErrorWrapper, or in one branch return early.
	 */
	void queueClickChecked(int time, int x, int y, int buttons, short check) {
		try {
			ClickEvent prev = null;
			int count = 0;

			for(ClickEvent waiting = (ClickEvent) this.queue.first(); null != waiting; waiting = (ClickEvent) this.queue.next()) {
				if (check >= 177) {
					throw new IllegalStateException();
				}

				++count;
				if (time == -1281878903 * waiting.time) {
					if (check >= 177) {
						throw new IllegalStateException();
					}

					waiting.update(time, x, y, buttons, (byte)14);
					return;
				}

				if (waiting.time * -1281878903 <= time) {
					if (check >= 177) {
						return;
					}

					prev = waiting;
				}
			}

			if (prev == null) {
				if (check >= 177) {
					throw new IllegalStateException();
				}

				if (count < 4) {
					if (check >= 177) {
						throw new IllegalStateException();
					}

					EventQueue.addLast(this.queue, new ClickEvent(time, x, y, buttons));
				}

			} else {
				EventQueue.insertBefore(new ClickEvent(time, x, y, buttons), prev);
				if (count >= 4) {
					if (check >= 177) {
						throw new IllegalStateException();
					}

					this.queue.first().unlink();
				}

			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eu.ab(" + ')');
		}
	}

	/**
	 * Adds a click for time, or updates the queued click that already has exactly that time
	 * instead of adding a second one.
	 */
	void queueClick(int time, int x, int y, int buttons) {
		ClickEvent prev = null;
		int count = 0;
		for (ClickEvent waiting = (ClickEvent)queue.first(); null != waiting; waiting = (ClickEvent)queue.next()) {
			++count;
			if (time == -1281878903 * waiting.time) {
				waiting.update(time, x, y, buttons, (byte)14);
				return;
			}

			// prev ends as the last event, in queue order, whose time is not after the new click's
			// time.
			if (-1281878903 * waiting.time <= time) {
				prev = waiting;
			}
		}

		// When no queued click is at or before the new time, the click is appended only if fewer
		// than four are waiting; otherwise it is dropped.
		if (null == prev) {
			if (count < MAX_CLICK_EVENTS) {
				EventQueue.addLast(queue, new ClickEvent(time, x, y, buttons));
			}
		} else {
			// Example: queued times 10, 20, 30 and 40 and a new click at 25 give prev at 20. The
			// new click is placed through insertBefore with prev, and because four were counted
			// the head is unlinked, which keeps the queue at four.
			EventQueue.insertBefore(new ClickEvent(time, x, y, buttons), prev);
			// the queue is full, drop the oldest click
			if (count >= MAX_CLICK_EVENTS) {
				queue.first().unlink();
			}
		}
	}

	/**
	 * Static, checked form of pollNearestBefore over first and next. Once the queue holds an
	 * event, a token other than -1444311097 throws IllegalStateException, wrapped by ErrorWrapper.
	 */
	public static ClickEvent pollNearest(MouseHandler h, int time, int token) {
		if (h == null) {
			h.pollNearestAt(time, time);
		}
		try {
			ClickEvent nearest = (ClickEvent) h.queue.first();
			if (nearest != null) {
				if (token != -1444311097) {
					throw new IllegalStateException();
				}
				if (-1281878903 * nearest.time <= time) {
					for (ClickEvent ce = (ClickEvent) h.queue.next(); ce != null; ce = (ClickEvent) h.queue.next()) {
						if (token != -1444311097) {
							throw new IllegalStateException();
						}
						if (ce.time * -1281878903 > time) {
							break;
						}
						if (token != -1444311097) {
							throw new IllegalStateException();
						}
						nearest.unlink();
						nearest = ce;
					}
					if (h.view.clickHoldTime * 1065569319 + (-1281878903 * nearest.time + -1266051079 * nearest.duration) > time) {
						return nearest;
					}
					nearest.unlink();
					return null;
				}
				if (token != -1444311097) {
					throw new IllegalStateException();
				}
			}
			return null;
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("eu.aw(").append(')').toString());
		}
	}

	/**
	 * Returns the newest click whose time is not after time. The result is null when the queue is
	 * empty, when its head is not yet due, or when the chosen click has expired.
	 */
	ClickEvent pollNearestBefore(int time) {
		ClickEvent nearest = (ClickEvent)queue.first();
		if (null == nearest) {
			return null;
		}

		if (nearest.time * -1281878903 > time) {
			return null;
		}

		// drop every click older than the newest one that is already due
		for (ClickEvent ce = (ClickEvent)queue.next(); null != ce; ce = (ClickEvent)queue.next()) {
			if (-1281878903 * ce.time > time) {
				break;
			}

			nearest.unlink();
			nearest = ce;
		}

		// A click stays returnable while its time plus duration plus the view's clickHoldTime
		// exceeds time. A returned click stays queued, so repeated polls can return it again until
		// it expires. Example: with time 100, duration 5 and hold 10, polls up to time 114 return
		// it, and the poll at 115 unlinks it.
		if (view.clickHoldTime * 1065569319 + (nearest.time * -1281878903 + -1266051079 * nearest.duration) > time) {
			return nearest;
		}

		nearest.unlink();
		return null;
	}

	/**
	 * Gives the same QueueUtil.isEmpty result as isEmpty, with runtime failures wrapped by
	 * ErrorWrapper.
	 */
	boolean hasQueuedEvents(int token) {
		try {
			return QueueUtil.isEmpty(this.queue);
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, "eu.at(" + ')');
		}
	}

	public GameView getGameView() {
		return this.view;
	}

	/** Opens the world selector on its first page when that is allowed. */
	static void resetMenuState(byte resetData) {
		try {
			// When LoginNavigation allows it, opens the selector on page 0 with a page count of 0.
			// A resetData of 8 or more then throws IllegalStateException, wrapped by ErrorWrapper;
			// the callers shown all pass negative values.
			if (LoginNavigation.canOpenWorldSelect(1567323622)) {
				if (resetData >= 8) {
					throw new IllegalStateException();
				}
				LoginScreen.worldSelectOpen = true;
				LoginScreen.worldSelectPage = 0;
				LoginScreen.worldSelectPageCount = 0;
			}
		} catch (RuntimeException e) {
			throw ErrorWrapper.wrap(e, new StringBuilder().append("eu.aa(").append(')').toString());
		}
	}

	/**
	 * Upper bound on queued clicks used by queueClick; the static and checked variants use the
	 * literal 4 instead.
	 */
	final static int MAX_CLICK_EVENTS = 4;

	/**
	 * Alias of MAX_CLICK_EVENTS.
	 */
	static final int MAX_PENDING = MAX_CLICK_EVENTS;

	static BlockLoader defaultFont;
}
