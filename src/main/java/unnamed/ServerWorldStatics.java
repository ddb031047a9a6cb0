package unnamed;

import java.util.ArrayList;

/**
 * Scattered statics the first commit kept in ServerWorld that serve other jobs: a rectangle's
 * score, a widget menu action and the music cross-fade between two loaded tracks; and
 * ModifierFlag's renderTo (world map drawing). Moved here unchanged so the world list comes into
 * the build with its own job; this file joins the build with those jobs. (The image decoder of the
 * sprites went back to ServerWorld when the sprites came in.)
 */
public class ServerWorldStatics {
    public static int scoreOf(Rectangle rect) {
        return -1247655169 * rect.height + rect.x * 522181415;
    }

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

    /**
     * Does nothing unless panels holds at least two non-null entries whose channel passes
     * ListUtil.isReady. Once the size test passes, a check of 1000 or less throws.
     */
    public static void advanceWorldPair(int first, int second, int third, int fourth, short check) {
        try {
            if (PanelState.panels.size() <= 1) {
                return;
            }

            if (check <= 1000) {
                throw new IllegalStateException();
            }

            if (PanelState.panels.get(0) == null || !ListUtil.isReady(PanelState.panels.get(0).channel, -2066479642)) {
                return;
            }

            if (check <= 1000) {
                return;
            }

            if (PanelState.panels.get(1) == null) {
                return;
            }

            if (check <= 1000) {
                return;
            }

            if (!ListUtil.isReady(PanelState.panels.get(1).channel, -2066479642)) {
                return;
            }

            ParamDef.setCurrent(first, second, third, fourth, (byte) 90);
            // The separator and list widget are added before secondaryPanels is inspected, so they
            // stay even when the swap below is skipped.
            PanelState.tasks.add(new Separator(null));
            ArrayList entries = new ArrayList();
            entries.add(new ListEntry(new FadeInTask(null, 1, false, PanelState.fadeDuration * 718952785), 523328439 * PanelState.firstEntryY));
            entries.add(new ListEntry(new OptionEntry(null, 0, false, -1829845027 * PanelState.optionValue), PanelState.secondEntryY * -2011211629));
            PanelState.tasks.add(new ListWidget(null, entries));
            if (PanelState.secondaryPanels.get(0) == null) {
                return;
            }

            if (check <= 1000) {
                return;
            }

            if (PanelState.secondaryPanels.get(1) == null) {
                return;
            }

            if (check <= 1000) {
                throw new IllegalStateException();
            }

            // panels[1] goes into slot 0 of secondaryPanels and the old slot 0 entry moves to slot
            // 1. The previous slot 1 entry is dropped.
            PanelEntry previous = PanelState.secondaryPanels.get(0);
            PanelState.secondaryPanels.set(0, PanelState.panels.get(1));
            PanelState.secondaryPanels.set(1, previous);
        } catch (RuntimeException e) {
            throw ErrorWrapper.wrap(e, "cu.av(" + ')');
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
