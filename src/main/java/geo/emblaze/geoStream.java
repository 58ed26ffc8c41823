package geo.emblaze;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

// The movie input: the whole file is kept, so the reader can go back to its
// mark and skip forward to a frame or a cast.
class geoStream {

	byte data[] = new byte[0];

	int position;

	int markPosition;

	int frameByteCounter;

	int byteCounter;

	int openConnection(URL u) {
		try (InputStream in = u.openStream()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			data = out.toByteArray();
			return data.length;
		} catch (IOException e) {
			return -1;
		}
	}

	byte getByte() {
		frameByteCounter++;
		byteCounter++;
		return data[position++];
	}

	short getUnsignedByte() {
		return (short) (getByte() & 0xff);
	}

	// Two bytes, low byte first.
	short getShort() {
		int low = getUnsignedByte();
		return (short) (low | (getUnsignedByte() << 8));
	}

	void skipBytes(int n) {
		position += n;
		frameByteCounter += n;
		byteCounter += n;
	}

	void mark() {
		markPosition = position;
	}

	void reset() {
		position = markPosition;
		frameByteCounter = 0;
	}

	void setFrameByteCounter() {
		frameByteCounter = 0;
	}

	int getFrameByteCounter() {
		return frameByteCounter;
	}

	void setByteCounter(int n) {
		byteCounter = n;
	}

	int getByteCounter() {
		return byteCounter;
	}
}
