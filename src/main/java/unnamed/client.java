/*
 * Entry point and shared global state of the game client. main applies the host and port
 * arguments, opens the disk cache and loads the preferences, then builds the window on the AWT
 * event thread. openWindow starts a daemon mouse sampler and the game loop thread, which calls
 * tick and then draw about every 20 ms until the window closes. tick branches on gameState: the
 * boot stages below 10, login input at 5, 10 and 11, the login process at 20, and packet handling
 * at 30. Most other classes read and write the static fields here.
 */
package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import net.runelite.api.Client;
import net.runelite.api.hooks.Callbacks;
import net.runelite.api.hooks.HostCallbacks;

/**
 * The program's start: opens the window holding the game canvas, creates the back-buffer and
 * runs the game loop, which advances the cycle counter each tick and draws the back-buffer.
 * The server's host and ports are settings (system properties) that default to this machine.
 */
public final class client implements Client, Runnable {
	/**
	 * The fixed canvas size in pixels, used for the back-buffer and the per-frame clear as well.
	 */
	public static final int WIDTH = 765;
	public static final int HEIGHT = 503;
	/**
	 * Each setting reads a system property and falls back to its default; main's arguments can
	 * still replace the host and the game port.
	 */
	public static String serverHost = System.getProperty("client.host", "localhost");
	public static int gamePort = Integer.getInteger("client.port", 43594);
	public static int httpPort = Integer.getInteger("client.httpPort", 8080);
	/** The directory of the files the client keeps between runs (preferences, client variables). */
	public static String dataDir = System.getProperty("client.dataDir",
			System.getProperty("user.home") + java.io.File.separator + ".gameclient");

	/** The disk cache's directory. */
	public static String cacheDir = System.getProperty("client.cacheDir",
			new java.io.File(System.getProperty("user.home"), ".game_cache").getPath());
	/** The boot stage ClientNpc.advanceLoadState runs next. */
	public static LoadStage loadStage = LoadStage.openArchives;
	/** True while the boot stages run. */
	public static boolean loading = true;
	public static boolean lowMemory;
	public static boolean membersWorld;
	public static SceneFactory sceneFactory = new SceneFactory();
	public static AudioBackend audioBackend = new AudioBackend();
	/** The fonts the boot stages loaded. */
	public static java.util.HashMap<FontType, TextPainter> fonts;

	/**
	 * Advanced once per tick; int overflow wraps around rather than failing.
	 */
	public static int cycle;
	/** Reads the preferences file; the preferences in use are ClientConfig.preferences. */
	public static PreferenceStore preferenceStore = new PreferenceStore();
	/** The client variables, made once the config archive is there (their definitions are in it). */
	static VarCache varCache;
	/** Whether ServerWorld.loadWorldList has delivered the world list. */
	static boolean worldListLoaded;
	/** The files log through slf4j (debug/info/error with {} placeholders). */
	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("client");
	/**
	 * Null until openWindow creates it, and the canvas paint skips the blit while it is null.
	 */
	public static GraphicsBuffer graphicsBuffer;
	/** The archive loaders by archive id (0 to 20). */
	public static BlockLoader[] blockLoaders = new BlockLoader[21];
	public static Canvas canvas;
	/**
	 * Set by openWindow; refreshLayout does nothing while it is null.
	 */
	public static Frame frame;
	/**
	 * Volatile because the window-closing handler on the AWT thread clears it while the game loop
	 * thread reads it.
	 */
	public static volatile boolean running;
	/** Whether the window may be resized (the resizable game mode; false is the fixed 765x503 mode). */
	static boolean resizable;
	/** When the window last changed size (SceneState.enterGame clears it). */
	static long resizeTime;
	/** The held modifier keys sent with an order update, read as {@code keyModifiers * -374746263} (nothing sets them yet). */
	static int keyModifiers;

	// The right-click menu and what its builders read (SessionTokenDef.addPlayerMenuEntries)
	/** The right-click menu. */
	static Menu menu = new Menu();
	/** The follower NPC's index, -1 for none (read {@code followerIndex * 1879511657}). */
	static int followerIndex = -1 * -1860198951;
	/** Follower NPCs' options go below the others (+2000) and examine first. */
	static boolean followerOpsLowPriority;
	/** 1 while an item is selected for use (read {@code itemSelected * 558423307}). */
	static int itemSelected;
	static String selectedItemName;
	/** A spell is selected for casting: its action word and name. */
	static boolean spellSelected;
	static String selectedSpellAction;
	static String selectedSpellName;
	/** Where the attack option goes in the menu. */
	static DisplayMode attackOptionMode;

	// The NPC-info update (AnimatedGraphicsObject.decodeUpdates) and the NPC model build
	/** The world views (the root view, id -1, is made by the first scene packet of a session). */
	public static ViewRegistry regions = new ViewRegistry();
	/** The player slots in use in each view's Region.players (count read * -840037745); no player update fills it yet. */
	static final TrackedPlayers trackedPlayers = new TrackedPlayers();
	/** The host's world-view hooks, or null. */
	public static Region.Callbacks worldViewCallbacks;
	public static int flags;
	public static int removedCount;
	public static int addedCount;
	public static int[] removedIds = new int[2048];
	public static int[] addedIds = new int[2048];
	/** The 3-bit size index of a new NPC picks its entry here. */
	public static int[] sizeTable = {0, 1, 2, 3, 4, 5, 6, 7};
	/** Spawn and change events the decoder queues; finishUpdate posts them once the packet is read. */
	public static final java.util.List<Object> npcSpawnEvents = new java.util.ArrayList<>();
	public static final java.util.List<Object> npcChangeEvents = new java.util.ArrayList<>();
	/** Set (scaled) when a script asks for the map to be reloaded (MapRegion.checkChangeCode, op 5630). */
	public static int mapReloadState;
	/** Frame-set ids of animations whose frames could not be loaded yet (AuthScheme.addIfVisible queues them). */
	public static final java.util.HashSet<Integer> pendingIds = new java.util.HashSet<>();
	/** The host's choice of animations built from unpacked frames; null builds every one as usual. */
	public static java.util.function.IntPredicate animationFilter;
	/** Read gameState * -41867285 (GameState.setState writes it). */
	public static int gameState;
	/**
	 * Hears the canvas's keys and focus changes; tick drains its events and pending keys every
	 * cycle.
	 */
	public static KeyboardHandler keyHandler = new KeyboardHandler();
	/**
	 * Hears the canvas's clicks and motion.
	 */
	public static MouseState mouseState = new MouseState();
	/** Routes the keyboard's text-field events to the focused text field. */
	public static KeyInputHandler keyInputHandler = new KeyInputHandler();
	/** Samples the mouse position every 50 ms from the start. */
	public static SampleRecorder mouseRecorder;
	/** The social lists' change counter and the value it was last synced to (SampleRecorder.syncLevel). */
	public static int currentLevel;
	public static int pendingLevel;
	public static boolean rememberUsername;
	public static String authenticatorCode = "";
	/** Key bytes the login block carries instead of the key file's (HuffmanCodec.writeKeyBytes); none by default. */
	static byte[] presetKeyBytes;
	/** The rights byte and the player index the login answer carries. */
	public static int rights;
	public static int localPlayerIndex;
	/** The world the client is on (read currentWorld * -663064145) and the member flag (read * -2011324895). */
	public static int currentWorld;
	public static int memberStatus;
	/** The levels FlaggedComparator's level variant compares (read * -663064145). */
	public static int localLevel;
	public static int targetLevel;
	public static int referenceLevel;
	/** The game connection's packet writer (other files also call it serverConnection, gameClient, outgoing). */
	public static PacketWriter packetWriter = new PacketWriter();
	/** The selected world's property bits, read * 1507962185. */
	public static int worldProperties;
	/** Loaders the login screen waits for; the index (read * 807896699) is the first not ready. */
	public static java.util.List pendingLoaders;
	public static int pendingLoaderIndex;
	public static boolean dobRestricted;
	public static LoginMethod loginMethod;
	public static TrustMode trustMode;
	/**
	 * The interface's redraw regions: their count (read * -929237235), bounds, and which of them
	 * are marked for redrawing.
	 */
	public static int regionCount;
	public static int[] regionX = new int[100];
	public static int[] regionY = new int[100];
	public static int[] regionWidth = new int[100];
	public static int[] regionHeight = new int[100];
	public static boolean[] regionRedraw = new boolean[100];
	/** The client's mode flag, read * -1220799561; 1 is the flagged mode. */
	int modeFlag;

	/**
	 * One callbacks object per instance; the static helpers reach it through ChangeSet.client,
	 * which main sets.
	 */
	final Callbacks callbacks = new HostCallbacks();

	@Override
	public Callbacks getCallbacks() {
		return callbacks;
	}

	/** Tells the host that the login screen's user name was edited. */
	static void onUsernameEdited(int check) {
		// Posts through ChangeSet.client, so it relies on main having set that instance first.
		ChangeSet.client.getCallbacks().post(new net.runelite.api.events.UsernameChanged());
	}

	/** The loaded world list, in its current order (null until it is loaded). */
	public ServerWorld[] getWorldList() {
		return WorldList.worlds;
	}

	@Override
	public boolean isGpu() {
		return false;
	}

	/** The name typed on the login screen. */
	public String getUsername() {
		return LoginScreen.username;
	}

	public static void main(String[] args) {
		// Positional arguments replace the host and then the game port; a non-numeric port throws
		// NumberFormatException before anything is opened.
		if (args.length > 0) {
			serverHost = args[0];
		}
		if (args.length > 1) {
			gamePort = Integer.parseInt(args[1]);
		}
		client instance = new client();
		// ChangeSet.client is set before anything else so that static helpers can reach this
		// instance's callbacks.
		ChangeSet.client = instance;
		// The disk cache opens before the window, with the host and port already final.
		DiskStore.open(new java.io.File(cacheDir), serverHost, gamePort);
		// Preferences are read once at start; tick writes them back when a change was marked.
		ClientConfig.preferences = preferenceStore.load((byte) 0);
		// The window is built on the AWT event dispatch thread, and main returns straight after
		// scheduling it.
		java.awt.EventQueue.invokeLater(instance::openWindow);
	}

	/** Reports an error the client recovers from. */
	/** A fresh random token (written beside the integrity hash when the definition archives are set). */
	static long createToken() {
		// Each call makes a new SecureRandom and returns an independent 64-bit value.
		return new java.security.SecureRandom().nextLong();
	}

	/** Lets the window be resized by the user in the resizable mode only. */
	static void refreshLayout(int guard) {
		// Before openWindow there is no frame, so the call is ignored.
		if (frame != null) {
			frame.setResizable(resizable);
		}
	}

	static void reportError(Throwable error) {
		// The throwable is passed to the logger so its stack trace is kept.
		logger.error("error", error);
	}

	void openWindow() {
		frame = new Frame("Game client");
		// paint only copies the back-buffer, and update is overridden so AWT's default background
		// clear does not run before each paint.
		Canvas gameCanvas = new Canvas() {
			@Override
			public void paint(Graphics g) {
				if (graphicsBuffer != null) {
					GraphicsBuffer.blitAt(graphicsBuffer, g, 0, 0);
				}
			}

			@Override
			public void update(Graphics g) {
				paint(g);
			}
		};
		canvas = new ComponentCanvas(gameCanvas);
		// The preferred size makes pack() give the frame exactly 765 by 503 pixels of canvas.
		canvas.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		canvas.addMouseListener(mouseState);
		canvas.addMouseMotionListener(mouseState);
		canvas.addKeyListener(keyHandler);
		canvas.addFocusListener(keyHandler);
		// Turning off focus traversal keys lets Tab reach keyHandler instead of moving the focus.
		canvas.setFocusTraversalKeysEnabled(false);
		frame.add(canvas);
		frame.pack();
		// The window starts fixed-size; refreshLayout makes it resizable only in the resizable
		// mode.
		frame.setResizable(false);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// Clearing the flag ends the loop after its current frame, and run then exits the
				// process.
				running = false;
				frame.dispose();
			}
		});
		frame.setVisible(true);
		// The back-buffer is made after the frame is visible, at the fixed size.
		graphicsBuffer = new GraphicsBuffer(WIDTH, HEIGHT, canvas, false);
		// The flag must be set before the loop thread starts, or run would fall straight through
		// to System.exit.
		running = true;
		mouseRecorder = new SampleRecorder();
		Thread recorder = new Thread(mouseRecorder, "mouse recorder");
		// The sampler is a daemon so it never keeps the JVM alive on its own; the loop thread is
		// not a daemon.
		recorder.setDaemon(true);
		recorder.start();
		Thread loop = new Thread(this, "game loop");
		loop.start();
	}

	@Override
	public void run() {
		while (running) {
			long start = System.nanoTime();
			tick();
			draw();
			// Aims at a 20 ms frame: a tick and draw that took 7 ms sleep 13 ms, while one that
			// took 20 ms or more starts the next at once, with no catching up.
			long sleep = 20 - (System.nanoTime() - start) / 1_000_000L;
			if (sleep > 0) {
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					// An interrupt leaves the loop without reaching System.exit.
					return;
				}
			}
		}
		// Exiting the JVM stops every thread, including the sampler, once the window has closed.
		System.exit(0);
	}

	/** Called before an NPC-info packet is decoded: starts with no queued events. */
	static void beginUpdate(Region region, boolean large, ByteBuffer2 stream) {
		// Clearing here drops any events left by a packet whose finishUpdate never ran.
		npcSpawnEvents.clear();
		npcChangeEvents.clear();
	}

	/** Called after an NPC-info packet is decoded: posts the queued spawn, then change events. */
	static void finishUpdate(Region region, boolean large, ByteBuffer2 stream) {
		// Every spawn event of the packet is posted before any change event of the same packet.
		for (Object event : npcSpawnEvents) {
			ChangeSet.client.getCallbacks().post(event);
		}
		for (Object event : npcChangeEvents) {
			ChangeSet.client.getCallbacks().post(event);
		}
		// The lists are cleared after posting, so the next packet starts empty even without
		// beginUpdate.
		npcSpawnEvents.clear();
		npcChangeEvents.clear();
	}

	/** Called after a client variable changed; the host listens here. */
	static void onVarpChanged(int varp) {
	}

	/** Called around a region packet (PolynomialSolver.loadMapRegions); the host listens here. */
	static void onRegionRebuildStart(boolean instanced, ByteBuffer2 buffer) {
	}

	static void onRegionRebuildEnd(boolean instanced, ByteBuffer2 buffer) {
	}

	/** The last region packet: its layout, its regions' XTEA keys and (instanced) each plane's 13x13 template chunks, -1 for none. */
	static boolean instancedRegion;
	static int[][] regionKeys;
	/**
	 * Allocated up front at 4 planes by 13 by 13, so it can be indexed before any instanced packet
	 * arrives.
	 */
	static int[][][] templateChunks = new int[4][13][13];

	/** Called after a tile's ground-item pile was rebuilt (LevelType.pickTopItem); the host listens here. */
	static void updateTile(Region region, int plane, int x, int y) {
	}

	// Ground items: time offsets, hint markers, the host's log
	static int cycleOffset;
	static int cameraZoom;
	static MarkerList markers = new MarkerList();

	/** The open interfaces: each a WidgetData, its group as id and the component it sits in as key (-1 at the top). */
	static EventQueue eventQueue = new EventQueue();
	/** The component that shows the 3D view (content type 1337, AbstractWorldMapIcon.updateMovement). */
	static Actor viewportComponent;

	/** 0: drawables are submitted through the scene projector's matrix (TileProjector). */
	static int drawMode;

	// Widget flag overrides (ModelEntity.flagsFor)
	static LruCache flagTable = new LruCache(512);
	static boolean flagOverride;
	/** The flag-override nodes in the order they were set, each under its key (SpriteLoader.releaseTasks drops an interface's). */
	static EventQueue objectInfos = new EventQueue();

	/** One game tick. */
	void tick() {
		// the files read the cycle as cycle * -2073252979
		cycle += -51736763;
		// Until the login screen the boot stages run, one step a cycle.
		if (gameState * -41867285 < 10) {
			ClientNpc.advanceLoadState((byte) 14);
		}
		// A setter of the preferences marked a change: the file is written once.
		if (StateNotifier.takeChanged()) {
			ClientPreferences.sendSettings();
		}
		// The client variables are read back once their definitions can be read, and their
		// persistent values saved at most once a minute.
		if (varCache == null && WindowManager.configArchive != null) {
			// Built on the first tick after configArchive appears, and not rebuilt while varCache
			// is set.
			varCache = new VarCache();
		}
		if (varCache != null) {
			VarCache.saveIfDueOf(varCache, 2000000000);
		}
		// At the title and login screens the world list download is polled until it is done.
		int state = gameState * -41867285;
		if ((state == 5 || state == 10) && !worldListLoaded) {
			// Polled once per tick until loadWorldList reports the list delivered; after that the
			// polling stops.
			worldListLoaded = ServerWorld.loadWorldList();
			if (worldListLoaded && WorldList.worlds.length > 0) {
				// Only the last world in the list gets postWorldListLoad, and an empty list skips
				// the call.
				WorldList.worlds[WorldList.worlds.length - 1].postWorldListLoad(0);
			}
		}
		// The mouse is polled before the keyboard events are drained, so both are current when the
		// screen handlers below run.
		MouseState.poll();
		for (ConditionEvaluator event; (event = keyHandler.nextEvent()) != null; ) {
			// Each queued keyboard event is evaluated against the text-field router and then
			// released.
			ConditionEvaluator.evaluateAndRelease(event, keyInputHandler, 0);
		}
		// The login screen takes its clicks and keys; logging in runs a step a cycle; in the game
		// the connection's packets are applied and sent.
		state = gameState * -41867285;
		if (state == 5 || state == 10 || state == 11) {
			// The fonts are null until the boot stages load them, so the login handler gets null
			// painters until then.
			TextPainter bold = fonts == null ? null : fonts.get(FontType.bold);
			TextPainter small = fonts == null ? null : fonts.get(FontType.small);
			MouseHandler.handleLoginInput(null, bold, small, 233027516);
		} else if (state == 20) {
			LoginHandler.process();
		} else if (state == 30) {
			// In the game the scene, sound and interface steps run first, then the server's
			// packets go through packetWriter, then the social and session screen updates.
			ScenePackets.tick();
			SoundPackets.tick();
			InterfacePackets.tick();
			ServerPackets.process(packetWriter);
			SocialPackets.tick();
			SessionScreen.tick();
		}
		// The keys the screen did not take are dropped, so a later login page does not type them
		// (keys typed in the game's text fields, or on a page that polls none); the last of them
		// stays the key code that the pages reading it without polling (9 and 10) take next cycle.
		keyHandler.keyCode = -1 * 186254985;
		while (keyHandler.pollKey(0)) {
		}
		// Out of the game the world view is torn down (its NPCs despawn).
		if (state != 30) {
			// Called on every tick outside state 30, not only on the tick that leaves the game.
			ScenePackets.leaveGame();
		}
	}

	/** Draws the frame into the back-buffer, then the back-buffer onto the canvas. */
	void draw() {
		// drawFull runs first; the whole frame is then cleared to 0, so a state that draws nothing
		// shows an empty frame.
		graphicsBuffer.drawFull();
		Graphics2D2.fillRect(0, 0, WIDTH, HEIGHT, 0);
		int state = gameState * -41867285;
		// The loading screen shows only while loading is set and the state is still 0.
		if (loading && state == 0) {
			LoadingScreen.draw(graphicsBuffer, WIDTH, HEIGHT);
		} else if (state == 10 || state == 11 || state == 20) {
			TitleScreen.draw(graphicsBuffer);
		} else if (state == 30) {
			SessionScreen.draw();
		}
		// In the game the world view's drawables go to the 3D renderer.
		if (state == 30) {
			// The 3D scene is drawn after the session screen within the same frame.
			ScenePackets.draw();
		}
		graphicsBuffer.fillRow(0, 0, 0);
	}

	/** The RGB colour of hue, saturation and lightness (each 0 to 1). */
	static int hslToRgb(float hue, double saturation, double lightness) {
		// q and p are the upper and lower channel levels: lightness 0.25 with saturation 1 gives q
		// = 0.5 and p = 0.
		double q = lightness < 0.5 ? lightness * (1 + saturation) : lightness + saturation - lightness * saturation;
		double p = 2 * lightness - q;
		int rgb = 0;
		// The three channels sample the hue shifted by +1/3, 0 and -1/3, and are packed red,
		// green, blue from the high byte to the low byte.
		for (double t : new double[] {hue + 1.0 / 3, hue, hue - 1.0 / 3}) {
			// Wrapping into [0, 1) lets a shifted hue go negative: hue 0.1 gives 0.1 - 1/3 =
			// -0.233, which wraps to 0.767.
			t = t - Math.floor(t);
			// A piecewise ramp that rises over the first sixth, stays at q to one half, falls
			// until two thirds and is p after that. Hue 0, saturation 1 and lightness 0.5 give
			// channels 255, 0 and 0, which is 0xFF0000.
			double c = t < 1.0 / 6 ? p + (q - p) * 6 * t : t < 0.5 ? q : t < 2.0 / 3 ? p + (q - p) * (2.0 / 3 - t) * 6 : p;
			rgb = rgb << 8 | (int) Math.round(c * 255);
		}
		return rgb;
	}
}
