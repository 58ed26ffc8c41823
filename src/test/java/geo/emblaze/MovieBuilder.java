package geo.emblaze;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes a movie byte by byte in the layout the player reads: the control panel, the start block
 * with its location tables (offsets from the start block), then the frames with their casts,
 * scripts and layers.
 */
class MovieBuilder
{
	static final int POLYGON = 0, LINE = 1, OVAL = 2, RECT = 3, ROUNDRECT = 4, TEXT = 6;
	// Palette indices
	static final int WHITE = 0, YELLOW = 5, RED = 35, GREY = 43, GREEN = 185, BLUE = 210, BLACK = 255;

	static class Out extends ByteArrayOutputStream
	{
		Out b(int... values) { for (int v : values) write(v); return this; }
		Out s(int... values) { for (int v : values) { write(v); write(v >> 8); } return this; }
		Out u3(int v) { write(v); write(v >> 8); write(v >> 16); return this; }
		Out z(String text) { for (char c : text.toCharArray()) write(c); write(0); return this; }
		Out add(byte[] bytes) { write(bytes, 0, bytes.length); return this; }
	}

	/** A filled shape, no outline; drawn in fill when fillPat is 12. */
	static byte[] shape(int type, int x1, int y1, int x2, int y2, int fill)
	{
		return new Out().b(type, x1, y1, x2, y2, fill, WHITE, BLACK, WHITE, 12, 255, 1).toByteArray();
	}

	static byte[] text(int x1, int y1, int x2, int y2, int color, int size, String font, String data)
	{
		return new Out().b(TEXT, x1, y1, x2, y2, WHITE, WHITE, BLACK, WHITE, 255, 255, 1)
			.b(color, 0, size, 0).z(font).b(0).z(data).toByteArray();
	}

	/** A cast: its id, then its body (what a cast's size counts). */
	static byte[] cast(int id, int w, int h, int regX, int regY, byte[]... objects)
	{
		Out o = new Out().s(id, objects.length).b(0, 0, w, h, regX, regY);
		for (byte[] object : objects)
			o.add(object);
		return o.toByteArray();
	}

	/** A layer showing a cast at (x, y), at 100%, with layer script ids when given. */
	static int[] layer(int index, int castId, int x, int y)
	{
		return new int[] {index, 1, castId, x, y};
	}

	/** A layer of mode 0 (no cast), 2 (layer script 1), 3 (layer script 2) or 6 (zoomed by h%, v%). */
	static int[] layer(int index, int mode, int castId, int x, int y, int... more)
	{
		int[] l = new int[5 + more.length];
		l[0] = index; l[1] = mode; l[2] = castId; l[3] = x; l[4] = y;
		System.arraycopy(more, 0, l, 5, more.length);
		return l;
	}

	int width = 200, height = 150, background = WHITE, panelVisible = 1, panelX = 0, panelY = 128;
	private final Out frames = new Out();
	private final List<Integer> frameLoc = new ArrayList<>();
	private final List<Integer> castLoc = new ArrayList<>();
	private int numFS1, numLS1, numLS2;

	/**
	 * Adds a frame: its first sound, its frame script (type 1 with id, or 0), its layers, and the
	 * casts it brings in for the first time.
	 */
	MovieBuilder frame(int sound1, int scriptId, int[][] layers, byte[]... casts)
	{
		boolean first = frameLoc.isEmpty();
		frameLoc.add(frames.size());
		frames.b(layers.length, sound1, 0, scriptId == 0 ? 0 : 1);
		if (scriptId != 0)
			frames.b(scriptId);
		frames.b(0);
		List<int[]> ls1 = new ArrayList<>(), ls2 = new ArrayList<>();
		for (int[] l : layers) {
			frames.b(l[0], l[1]);
			if (l[1] == 0)
				continue;
			frames.b(1).s(l[2], l[3], l[4]).b(0);
			if (l[1] == 2) { frames.b(l[5]); ls1.add(l); numLS1 = Math.max(numLS1, l[5]); }
			if (l[1] == 3) { frames.b(l[5]); ls2.add(l); numLS2 = Math.max(numLS2, l[5]); }
			if (l[1] == 6) frames.s(l[5], l[6]);
		}
		if (first) frames.s(casts.length); else frames.b(casts.length);
		for (byte[] c : casts) {
			int id = (c[0] & 0xff) | (c[1] << 8);
			while (castLoc.size() < id)
				castLoc.add(0);
			castLoc.set(id - 1, frames.size());
			frames.add(c);
		}
		if (scriptId != 0) {
			// frame script 1: go to frame 1
			frames.b(scriptId, 2).s(1);
			numFS1 = Math.max(numFS1, scriptId);
		}
		frames.b(ls1.size());
		for (int[] l : ls1)
			frames.b(l[5], 1, 1, 2).s(1); // one event: go to frame 1
		frames.b(ls2.size());
		for (int[] l : ls2)
			frames.b(l[5], 3); // mouse up and mouse down
		return this;
	}

	byte[] build()
	{
		Out o = new Out().add(panel());
		int tables = 3 * (frameLoc.size() + castLoc.size() + numFS1 + numLS1 + numLS2);
		int start = 37 + tables;
		o.s(2).b(1, 0, 0, panelVisible).s(panelX, panelY, width, height).b(background, 12, 0)
			.s(0, castLoc.size(), frameLoc.size(), numFS1, numLS1, 0, numLS2, 0, 0, 0);
		for (int f : frameLoc)
			o.u3(start + f);
		for (int c : castLoc)
			o.u3(start + c);
		for (int i = 0; i < numFS1 + numLS1 + numLS2; i++)
			o.u3(0);
		return o.add(frames.toByteArray()).toByteArray();
	}

	/** The control panel: a grey bar 60x20, and play, stop and rewind buttons 19 wide. */
	static byte[] panel()
	{
		Out o = new Out().b(7);
		o.add(cast(1, 60, 20, 0, 0, shape(RECT, 0, 0, 60, 20, GREY)));
		int[] colours = {GREEN, RED, BLUE};
		for (int i = 0; i < 6; i++)
			o.add(cast(2 + i, 19, 18, 0, 0, shape(RECT, 0, 0, 19, 18, colours[i % 3])));
		return o.toByteArray();
	}

	/**
	 * The sample movie: a red square moving right across five frames under the word "Movie",
	 * with the panel at the bottom left.
	 */
	static byte[] sample()
	{
		MovieBuilder m = new MovieBuilder();
		m.frame(0, 0, new int[][] {layer(1, 1, 10, 50), layer(2, 2, 10, 10)},
			cast(1, 30, 30, 0, 0, shape(RECT, 0, 0, 30, 30, RED)),
			cast(2, 180, 30, 0, 0, text(0, 0, 180, 30, BLUE, 20, "Dialog", "Movie")));
		for (int f = 1; f < 5; f++)
			m.frame(0, 0, new int[][] {layer(1, 1, 10 + 30 * f, 50), layer(2, 2, 10, 10)});
		return m.build();
	}
}
