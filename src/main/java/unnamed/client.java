package unnamed;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Frame;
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
	public static final int WIDTH = 765;
	public static final int HEIGHT = 503;
	public static String serverHost = System.getProperty("client.host", "localhost");
	public static int gamePort = Integer.getInteger("client.port", 43594);
	public static int httpPort = Integer.getInteger("client.httpPort", 8080);

	public static int cycle;
	/** The files log through slf4j (debug/info/error with {} placeholders). */
	public static final org.slf4j.Logger logger = org.slf4j.LoggerFactory.getLogger("client");
	public static GraphicsBuffer graphicsBuffer;
	/** The archive loaders by archive id (0 to 20). */
	public static BlockLoader[] blockLoaders = new BlockLoader[21];
	public static Canvas canvas;
	public static Frame frame;
	public static volatile boolean running;

	// The NPC-info update (AnimatedGraphicsObject.decodeUpdates) and the NPC model build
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
	/** The host's choice of animations built from unpacked frames; null builds every one as usual. */
	public static java.util.function.IntPredicate animationFilter;
	/** Read gameState * -41867285 (GameState.setState writes it). */
	public static int gameState;
	public static KeyboardHandler keyHandler = new KeyboardHandler();
	public static MouseState mouseState = new MouseState();
	public static boolean rememberUsername;
	public static String authenticatorCode = "";
	/** The rights byte and the player index the login answer carries. */
	public static int rights;
	public static int localPlayerIndex;

	final Callbacks callbacks = new HostCallbacks();

	@Override
	public Callbacks getCallbacks() {
		return callbacks;
	}

	/** Tells the host that the login screen's user name was edited. */
	static void onUsernameEdited(int check) {
		ChangeSet.client.getCallbacks().post(new net.runelite.api.events.UsernameChanged());
	}

	@Override
	public boolean isGpu() {
		return false;
	}

	public static void main(String[] args) {
		if (args.length > 0) {
			serverHost = args[0];
		}
		if (args.length > 1) {
			gamePort = Integer.parseInt(args[1]);
		}
		client instance = new client();
		ChangeSet.client = instance;
		java.awt.EventQueue.invokeLater(instance::openWindow);
	}

	void openWindow() {
		frame = new Frame("Game client");
		canvas = new Canvas();
		canvas.setPreferredSize(new Dimension(WIDTH, HEIGHT));
		canvas.addMouseListener(mouseState);
		canvas.addMouseMotionListener(mouseState);
		canvas.addKeyListener(keyHandler);
		canvas.setFocusTraversalKeysEnabled(false);
		frame.add(canvas);
		frame.pack();
		frame.setResizable(false);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				running = false;
				frame.dispose();
			}
		});
		frame.setVisible(true);
		graphicsBuffer = new GraphicsBuffer(WIDTH, HEIGHT, canvas, false);
		running = true;
		Thread loop = new Thread(this, "game loop");
		loop.start();
	}

	@Override
	public void run() {
		while (running) {
			long start = System.nanoTime();
			tick();
			draw();
			long sleep = 20 - (System.nanoTime() - start) / 1_000_000L;
			if (sleep > 0) {
				try {
					Thread.sleep(sleep);
				} catch (InterruptedException e) {
					return;
				}
			}
		}
		System.exit(0);
	}

	/** Reports an error the client caught and went on from. */
	static void reportError(Throwable error) {
		error.printStackTrace();
	}

	/** Called after a client variable changed; the host listens here. */
	static void onVarpChanged(int varp) {
	}

	// Ground items: time offsets, hint markers, the host's log
	static int cycleOffset;
	static int cameraZoom;
	static MarkerList markers = new MarkerList();

	// Widget flag overrides (ModelEntity.flagsFor)
	static LinkedCache flagTable = new LinkedCache(512);
	static boolean flagOverride;

	/** One game tick. */
	void tick() {
		// the files read the cycle as cycle * -2073252979
		cycle += -51736763;
		MouseState.poll();
	}

	/** Draws the frame into the back-buffer, then the back-buffer onto the canvas. */
	void draw() {
		graphicsBuffer.drawFull();
		Graphics2D2.fillRect(0, 0, WIDTH, HEIGHT, 0);
		graphicsBuffer.fillRow(0, 0, 0);
	}
}
