/*
 * Serves two unrelated jobs: five fixed instances whose ids 0 to 4 identify curve modes through
 * the Indexed interface, and a static convert that strips markup from chat text.
 */
package unnamed;

/**
 * Text conversions for chat. Also how a SampleCurve continues outside its keys (its pre and post
 * modes): MODE_A holds the end key's value, MODE_B goes on along the end slope, MODE_C repeats the
 * keyed span, MODE_D repeats it shifted by the span's change in value each time, MODE_E repeats
 * it back and forth.
 */
public class Utf8Codec implements Indexed {

	static final Utf8Codec MODE_A = new Utf8Codec(0);
	static final Utf8Codec MODE_B = new Utf8Codec(1);
	static final Utf8Codec MODE_C = new Utf8Codec(2);
	static final Utf8Codec MODE_D = new Utf8Codec(3);
	static final Utf8Codec MODE_E = new Utf8Codec(4);

	final int id;

	Utf8Codec(int id) {
		this.id = id;
	}

	@Override
	public int getId() {
		return id;
	}

	/** The text without its markup tags ("<img=1>Bob" gives "Bob"). */
	static String convert(String text, byte check) {
		StringBuilder plain = new StringBuilder(text.length());
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// Everything from a '<' through the next '>' is dropped; an unclosed '<' drops the
			// rest of the text, and a stray '>' outside a tag is dropped too, so "a<b" gives "a"
			// and "a>b" gives "ab".
			if (c == '<') {
				inTag = true;
			} else if (c == '>') {
				inTag = false;
			} else if (!inTag) {
				plain.append(c);
			}
		}
		return plain.toString();
	}
}
