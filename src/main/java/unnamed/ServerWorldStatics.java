package unnamed;

import java.util.ArrayList;

/**
 * Scattered statics the first commit kept in ServerWorld that serve other jobs: a widget menu
 * action; and ModifierFlag's renderTo (world map drawing). Moved here unchanged so the world list comes into
 * the build with its own job; this file joins the build with those jobs. (The image decoder of the
 * sprites, a rectangle's score and the music cross-fade went back to ServerWorld.)
 */
public class ServerWorldStatics {
    /**
     * An index with no widget in Diagnostics.widgetTable is ignored without error.
     */
    static final void sendMenuAction(int widgetIndex, int value, int check) {
        try {
            if (!Diagnostics.widgetTable.hasWidget(widgetIndex, 2009565481)) {
                return;
            }

            ScaledPointStatics.dispatchWidgets(Diagnostics.widgetTable.widgets[widgetIndex], value, 1631211673);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.no(" + ')');
        }
    }

	public static void renderTo(Renderer r, MediaType medium) {
		if (r == null) {
			r.init(medium);
		} else {
			r.render(medium, 1.0F, 2032211738);
		}

	}
}
