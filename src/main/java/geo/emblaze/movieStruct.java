/*
 * Holds per-movie state as package-visible fields that are read and written from outside: header
 * values, counts, offset tables, archives of frames, casts and scripts, and mouse and playback
 * flags. Only the constructor and field initializers set values here; every array except
 * puppetData stays null until it is assigned.
 */
package geo.emblaze;

import java.awt.Image;

class movieStruct {

	short fileVersion;

	byte movieLoop;

	byte wait4Click;

	byte transparentAnimation;

	byte panelVisible;

	short panelX;

	short panelY;

	short movieW;

	short movieH;

	short movieBGColor;

	byte FPS;

	byte soundVolume;

	short stageTile;

	short numOfCasts;

	short numOfFrames;

	short numOfFS1;

	short numOfLS1;

	short numOfFS2;

	short numOfLS2;

	short numOfPicts;

	short numOfVideo;

	short numOfAudio;

	boolean frameLoaded[];

	int frameSizes[];

	layerScript1 LS1Archive[];

	layerScript2 LS2Archive[];

	frameScript1 FS1Archive[];

	int frameLocTable[];

	int castLocTable[];

	int pictLocTable[];

	int videoLocTable[];

	int audioLocTable[];

	int FS1LocTable[];

	int LS1LocTable[];

	int LS2LocTable[];

	Puppet puppetData[];

	int GoFrameCall;

	int MouseFrameCall;

	boolean fromMouseEvent = false;

	int mouseX;

	int mouseY;

	int clickH;

	int clickV;

	byte mouseLayer;

	boolean mouseDown = false;

	boolean mouseUp = false;

	boolean killRead = false;

	boolean dontPaint = false;

	boolean startPaint = false;

	boolean JPEGOver = false;

	boolean gotVersion = false;

	boolean Stop = false;

	int currentFrame;

	int lastFrame;

	boolean finishedOpening;

	movieFrame frameArchive[];

	movieCast castArchive[];

	Image bgImage;

	boolean castFlags[];
	
	int castSizes[];

	boolean layerVisible[];

	movieStruct() {
		GoFrameCall = 0;
		MouseFrameCall = 0;
		finishedOpening = false;
		// Seventeen puppet slots, each of them null until filled.
		puppetData = new Puppet[17];
		lastFrame = 0;
	}

	boolean stillDown = false;

	short currentMouseLayer;

	boolean doubleClick = false;

	boolean mouseOut = false;
}
