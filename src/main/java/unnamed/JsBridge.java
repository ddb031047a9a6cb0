/*
 * Calls a named JavaScript function in the browser window that hosts an applet, through the
 * JSObject bridge, and writes a derived value into a mixing-buffer slot; the class offers only
 * static methods.
 */
package unnamed;

import java.applet.Applet;

import netscape.javascript.JSObject;

public class JsBridge {
    /**
     * Always throws, so the class cannot be instantiated in normal use.
     */
    JsBridge() throws Throwable {
        throw new Error();
    }

    public static Object callJs(Applet applet, String function, Object[] args, int guard) throws Throwable {
        try {
            return JSObject.getWindow(applet).call(function, args);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "bw.ab(" + ')');
        }
    }

    public static void restoreSlot(MixBuffer buffer, int slot) {
        if (buffer == null) {
            buffer.clearSlot(slot);
        } else {
            // Overwrites the slot with the header's index multiplied by a fixed constant.
            buffer.slots[slot] = buffer.header.index * -1189653721;
        }
    }

    public static Object callJsSimple(Applet applet, String function, Object[] args) throws Throwable {
        return JSObject.getWindow(applet).call(function, args);
    }
}
