package unnamed;

/** A true-colour sprite (0 transparent), with its offset inside its set's largest frame. */
public class Bitmap {
	int[] pixels;
	int width;
	int height;
	int offsetX;
	int offsetY;
	int maxWidth;
	int maxHeight;
}
