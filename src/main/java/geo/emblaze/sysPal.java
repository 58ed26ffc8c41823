package geo.emblaze;

// The movie palette: the 256-colour Macintosh system palette. Index 0 is white,
// then the 6x6x6 colour cube from white down (without its black), then ramps of
// ten reds, greens, blues and greys, and 255 is black.
class sysPal {

	static short rColor[] = new short[256];

	static short gColor[] = new short[256];

	static short bColor[] = new short[256];

	static {
		int i = 0;
		for (int r = 255; r >= 0; r -= 51)
			for (int g = 255; g >= 0; g -= 51)
				for (int b = 255; b >= 0; b -= 51)
					if (r + g + b > 0)
						set(i++, r, g, b);
		// The ramps skip the levels the cube already has (multiples of 0x33).
		for (int level = 0xEE; level > 0; level -= 0x11) {
			if (level % 0x33 == 0)
				continue;
			set(i, level, 0, 0);
			set(i + 10, 0, level, 0);
			set(i + 20, 0, 0, level);
			set(i + 30, level, level, level);
			i++;
		}
		set(255, 0, 0, 0);
	}

	private static void set(int index, int r, int g, int b) {
		rColor[index] = (short) r;
		gColor[index] = (short) g;
		bColor[index] = (short) b;
	}
}
