package unnamed;

/** Loads the interfaces from their archives. */
public class WidgetLoader {
	final Archive interfaces;
	final Archive models;
	final Archive sprites;
	final Archive fonts;
	final Archive streamed;

	WidgetLoader(Archive interfaces, Archive models, Archive sprites, Archive fonts, Archive streamed) {
		this.interfaces = interfaces;
		this.models = models;
		this.sprites = sprites;
		this.fonts = fonts;
		this.streamed = streamed;
	}
}
