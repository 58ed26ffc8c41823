/*
 * Holds one drawable shape or text box and paints it onto an AWT Graphics, shifted by mov_X and
 * mov_Y. Each color is found by using a palette index into the shared sysPal red, green and blue
 * tables and packing the three as 0xRRGGBB. Every method except drawLine fills first when fillPat
 * is not 255 and then outlines when penPat is not 255, so the outline lies on top of the fill.
 * drawText also wraps and aligns Data inside the box that runs from rectX1 to rectX2.
 */
package geo.emblaze;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

class movieObject {

	byte Type;

	// Vector Data
	short rectX1;
	short rectY1;
	short rectX2;
	short rectY2;
	short Xdiff;
	short Ydiff;

	// Vector Color Data
	short fillFore;
	short fillBack;
	short penFore;
	short penBack;
	short fillPat;
	short penPat;
	byte lineSize;

	// Text Data
	static final byte aLeft = 0;
	static final byte aCenter = 1;
	static final byte aRight = -1;
	/**
	 * Palette index for the text color; in expressions the name means this field, while in new
	 * Color(...) it still names java.awt.Color.
	 */
	short Color;
	byte Style;
	byte Size;
	byte Align;

	/**
	 * In expressions this name means the font-name field, while in new Font(...) it still names
	 * java.awt.Font.
	 */
	String Font;
	String Data;

	// Oval Data
	short arcAngle;
	short startAngle;
	byte ovalW;
	byte ovalH;

	// Polygon Data
	short numOfPoints;

	/**
	 * Polygon vertex offsets; drawPolygon reads the first numOfPoints entries, so each array needs
	 * at least that many.
	 */
	int X[];
	int Y[];

	/**
	 * Draws a segment between the two corner points, both shifted by the movement offset.
	 */
	void drawLine(Graphics g, int mov_X, int mov_Y, byte rubber) {
		// Packs the palette entries as 0xRRGGBB, e.g. r=255, g=128, b=0 gives 255*65536 + 128*256
		// = 16744448; there is no pattern check, so the line is always drawn.
		Color myColor = new Color(sysPal.bColor[penFore] + (sysPal.gColor[penFore]
				* 256) + (sysPal.rColor[penFore] * 65536));
		g.setColor(myColor);

		g.drawLine(mov_X + rectX1, mov_Y + rectY1, mov_X + rectX2, mov_Y
				+ rectY2);
	}

	void drawPolygon(Graphics g, int mov_X, int mov_Y, byte rubber,
			double percentX, double percentY) {

		int[] x_points = new int[numOfPoints];
		int[] y_points = new int[numOfPoints];

		// Exactly 100 on both axes skips scaling; otherwise each vertex is multiplied by
		// percent/100 and rounded before the shift, e.g. X=50 at 150 becomes 75.
		if ((percentX == 100) && (percentY == 100)) {

			for (int z = 0; z < numOfPoints; z++) {

				x_points[z] = (X[z] + mov_X);
				y_points[z] = (Y[z] + mov_Y);
			}
		} else {

			for (int z = 0; z < numOfPoints; z++) {

				x_points[z] = (int) Math.round((X[z] * (percentX * .01)))
						+ mov_X;
				y_points[z] = (int) Math.round((Y[z] * (percentY * .01)))
						+ mov_Y;
			}
		}

		// 255 means no fill; pattern 12 fills with the foreground color, and any other pattern
		// fills with the background color.
		if (fillPat != 255) {
			Color myColor;
			if (fillPat == 12)
				myColor = new Color(sysPal.bColor[fillFore]
						+ (sysPal.gColor[fillFore] * 256)
						+ (sysPal.rColor[fillFore] * 65536));
			else
				myColor = new Color(sysPal.bColor[fillBack]
						+ (sysPal.gColor[fillBack] * 256)
						+ (sysPal.rColor[fillBack] * 65536));
			g.setColor(myColor);
			g.fillPolygon(x_points, y_points, numOfPoints);
		}
		if (penPat != 255) {
			Color myColor = new Color(sysPal.bColor[penFore]
					+ (sysPal.gColor[penFore] * 256)
					+ (sysPal.rColor[penFore] * 65536));
			g.setColor(myColor);
			g.drawPolygon(x_points, y_points, numOfPoints);
		}
	}

	void drawRoundRect(Graphics g, int mov_X, int mov_Y, byte rubber) {
		// Same fill and pen rules as drawPolygon; Xdiff and Ydiff are the width and height, and
		// ovalW and ovalH are the corner arc sizes.
		if (fillPat != 255) {
			Color myColor;
			if (fillPat == 12)
				myColor = new Color(sysPal.bColor[fillFore]
						+ (sysPal.gColor[fillFore] * 256)
						+ (sysPal.rColor[fillFore] * 65536));
			else
				myColor = new Color(sysPal.bColor[fillBack]
						+ (sysPal.gColor[fillBack] * 256)
						+ (sysPal.rColor[fillBack] * 65536));
			g.setColor(myColor);

			g.fillRoundRect(mov_X + rectX1, mov_Y + rectY1, Xdiff, Ydiff,
					ovalW, ovalH);
		}
		if (penPat != 255) {
			Color myColor = new Color(sysPal.bColor[penFore]
					+ (sysPal.gColor[penFore] * 256)
					+ (sysPal.rColor[penFore] * 65536));
			g.setColor(myColor);

			g.drawRoundRect(mov_X + rectX1, mov_Y + rectY1, Xdiff, Ydiff, ovalW,
					ovalH);
		}
	}

	void drawText(Graphics g, int mov_X, int mov_Y, byte rubber) {

		if (fillPat != 255) {
			Color myColor;
			if (fillPat == 12)
				myColor = new Color(sysPal.bColor[fillFore]
						+ (sysPal.gColor[fillFore] * 256)
						+ (sysPal.rColor[fillFore] * 65536));
			else
				myColor = new Color(sysPal.bColor[fillBack]
						+ (sysPal.gColor[fillBack] * 256)
						+ (sysPal.rColor[fillBack] * 65536));
			g.setColor(myColor);
			// The text box size comes from the corner difference, not from Xdiff and Ydiff.
			g.fillRect(mov_X + rectX1, mov_Y + rectY1, rectX2 - rectX1, rectY2
					- rectY1);
		}

		if (penPat != 255) {
			Color myColor = new Color(sysPal.bColor[penFore]
					+ (sysPal.gColor[penFore] * 256)
					+ (sysPal.rColor[penFore] * 65536));
			g.setColor(myColor);
			g
					.drawRect(mov_X + rectX1, mov_Y + rectY1, rectX2 - rectX1,
							rectY2 - rectY1);
		}

		Color textColor = new Color(sysPal.bColor[Color]
				+ (sysPal.gColor[Color] * 256)
				+ (sysPal.rColor[Color] * 65536));

		Font myFont = new Font(Font.trim(), Style, Size);   // the name without its closing NUL

		g.setColor(textColor);
		g.setFont(myFont);

		FontMetrics myFontMetrics = g.getFontMetrics();

		String tempLine = "";

		// One-based line counter; each baseline sits currentBase font heights below rectY1, so a
		// height of 15 puts lines at 15, 30, 45.
		int currentBase = 1;

		int lineOffset = 0;

		String textLine = "";
		String textWord = "";

		// True once a space has been seen on the current line, so later characters collect in
		// textWord, the word that moves down if it overflows.
		boolean gotWord = false;

		// The added newline makes the '\n' case draw the last pending line.
		String text = Data + "\n";

		int a = 0;

		while (a < text.length()) {

			switch (text.charAt(a)) {

			case '\n': { // draw the pending line without advancing
				switch (Align) {
				case aLeft:
					lineOffset = 0;
					break;
				// Right alignment ends the line at the box's right edge, and centering uses half
				// the spare width, e.g. box 100 and text 40 give offsets 60 and 30.
				case aRight:
					lineOffset = (rectX2 - rectX1)
							- myFontMetrics.stringWidth(textLine + textWord);
					break;
				case aCenter:
					lineOffset = ((rectX2 - rectX1) / 2)
							- (myFontMetrics.stringWidth(textLine + textWord) / 2);
					break;
				}
				g.drawString(textLine + textWord, mov_X + rectX1 + lineOffset,
						mov_Y + rectY1 + (currentBase * myFontMetrics.getHeight()));

			}
				break;

			case '\r': { // Linebreak
				switch (Align) {
				case aLeft:
					lineOffset = 0;
					break;
				case aRight:
					lineOffset = (rectX2 - rectX1)
							- myFontMetrics.stringWidth(textLine + textWord);
					break;
				case aCenter:
					lineOffset = ((rectX2 - rectX1) / 2)
							- (myFontMetrics.stringWidth(textLine + textWord) / 2);
					break;
				}
				g.drawString(textLine + textWord, mov_X + rectX1 + lineOffset,
						mov_Y + rectY1 + (currentBase * myFontMetrics.getHeight()));

				// Unlike '\n', a carriage return moves to the next baseline and clears both
				// buffers.
				currentBase++;

				textLine = "";
				textWord = "";

			}
				break;

			case ' ': {

				// The first space only joins the line; each later space commits the finished word
				// to textLine, so textWord holds only what follows the last space.
				if (gotWord == false) {
					gotWord = true;
					textLine = textLine + " ";
				} else {

					textLine = textLine + textWord + " ";
					textWord = "";
				}
			}
				break;

			default: {

				if (gotWord == true)
					textWord = textWord + text.charAt(a);
				else
					textLine = textLine + text.charAt(a);

				// Wraps when the line plus the current word exceeds the box width by more than one
				// pixel, e.g. a box of 100 wraps at a width of 102.
				if (myFontMetrics.stringWidth(textLine + textWord) > (rectX2 - rectX1) + 1) {

					if (gotWord == true) {
						// Word wrap: draws the text before the current word, trimmed, then starts
						// the next line with that word.
						String newLine = textLine.trim();

						switch (Align) {
						case aLeft:
							lineOffset = 0;
							break;
						case aRight:
							lineOffset = (rectX2 - rectX1)
									- myFontMetrics.stringWidth(newLine);
							break;
						case aCenter:
							lineOffset = ((rectX2 - rectX1) / 2)
									- (myFontMetrics.stringWidth(newLine) / 2);
							break;
						}
						g.drawString(newLine, mov_X + rectX1 + lineOffset,
								mov_Y + rectY1
										+ (currentBase * myFontMetrics.getHeight()));

						textLine = textWord;
						textWord = "";

						gotWord = false;
						currentBase++;
					} else {

						// With no space yet, the run breaks mid-word: the character just added is
						// held back, the rest is drawn, and that character begins the next line.
						char myLet = textLine.charAt(textLine.length() - 1);
						tempLine = textLine.substring(0, textLine.length() - 1);

						switch (Align) {
						case aLeft:
							lineOffset = 0;
							break;
						case aRight:
							lineOffset = (rectX2 - rectX1)
									- myFontMetrics.stringWidth(tempLine);
							break;
						case aCenter:
							lineOffset = ((rectX2 - rectX1) / 2)
									- (myFontMetrics.stringWidth(tempLine) / 2);
							break;
						}
						g.drawString(tempLine, mov_X + rectX1 + lineOffset,
								mov_Y + rectY1
										+ (currentBase * myFontMetrics.getHeight()));
						currentBase++;

						gotWord = false;
						textLine = myLet + "";
					}
				}
			}
			}
			a++;
		}

	}

	void drawRect(Graphics g, int mov_X, int mov_Y, byte rubber) {

		if (fillPat != 255) {
			Color myColor;
			if (fillPat == 12)
				myColor = new Color(sysPal.bColor[fillFore]
						+ (sysPal.gColor[fillFore] * 256)
						+ (sysPal.rColor[fillFore] * 65536));
			else
				myColor = new Color(sysPal.bColor[fillBack]
						+ (sysPal.gColor[fillBack] * 256)
						+ (sysPal.rColor[fillBack] * 65536));
			g.setColor(myColor);

			g.fillRect(mov_X + rectX1, mov_Y + rectY1, Xdiff, Ydiff);
		}
		if (penPat != 255) {
			Color myColor = new Color(sysPal.bColor[penFore]
					+ (sysPal.gColor[penFore] * 256)
					+ (sysPal.rColor[penFore] * 65536));
			g.setColor(myColor);

			g.drawRect(mov_X + rectX1, mov_Y + rectY1, Xdiff, Ydiff);
		}
	}

	void drawOval(Graphics g, int mov_X, int mov_Y, byte rubber) {
		if (fillPat != 255) {
			Color myColor;
			if (fillPat == 12)
				myColor = new Color(sysPal.bColor[fillFore]
						+ (sysPal.gColor[fillFore] * 256)
						+ (sysPal.rColor[fillFore] * 65536));
			else
				myColor = new Color(sysPal.bColor[fillBack]
						+ (sysPal.gColor[fillBack] * 256)
						+ (sysPal.rColor[fillBack] * 65536));
			g.setColor(myColor);

			// Ellipse inside the Xdiff by Ydiff rectangle at rectX1, rectY1.
			g.fillOval(mov_X + rectX1, mov_Y + rectY1, Xdiff, Ydiff);
		}
		if (penPat != 255) {
			Color myColor = new Color(sysPal.bColor[penFore]
					+ (sysPal.gColor[penFore] * 256)
					+ (sysPal.rColor[penFore] * 65536));
			g.setColor(myColor);

			g.drawOval(mov_X + rectX1, mov_Y + rectY1, Xdiff, Ydiff);
		}
	}
}
