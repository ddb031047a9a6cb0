package unnamed;

import java.util.List;

/**
 * Scattered statics the first commit kept in TextUtil that serve other jobs: swapping a world map
 * area's template (a social-list entry's world went back to TextUtil). Moved here unchanged so the UTF-8 decoder comes
 * into the build with the text input job; this file joins the build with the world map.
 */
public class TextUtilStatics {

	/**
	 * Objects are cleared before the template is swapped and the spawns are added, so none of the
	 * old objects remain with the new template.
	 */
	public static void reinitialize(MapRegion worldMap, RegionTemplate templates, List spawns) {
		worldMap.objects.clear();
		worldMap.template = templates;
		worldMap.addPendingObjects(spawns, -1739602138);
	}

}
