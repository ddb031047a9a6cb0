package unnamed;

/** Text conversions for chat. */
public class Utf8Codec {

	/** The text without its markup tags ("<img=1>Bob" gives "Bob"). */
	static String convert(String text, byte check) {
		StringBuilder plain = new StringBuilder(text.length());
		boolean inTag = false;
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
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
