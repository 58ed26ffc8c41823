/*
 * Plays a vector animation read from a binary movie stream on an AWT Canvas, driven by its own
 * thread. run() opens the stream at the set URL and reads the control-panel casts. It then reads
 * the start block, which holds header counts and 24-bit offset tables, and loops playerCycle():
 * position the stream, parse or skip the next frame with its inline casts and scripts, draw each
 * layer that has media into an off-screen image, copy it to the screen and start the frame's
 * sound. Frames and casts are parsed once and cached in movieInfo, and fetchFrame/fetchCast jump
 * back through reset() to load one on demand and then return to the sequential read position. The
 * public methods read score data or, once setLayerControl(layer, true) has made a Puppet for a
 * layer, move, resize and recolour it; mouse events are stored as flags and consumed once per
 * cycle by handleUserEvents, which runs the play/stop/rewind panel and advances the frame.
 */
package geo.emblaze;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.net.MalformedURLException;
import java.net.URL;

import sun.audio.AudioPlayer;
import sun.audio.AudioStream;

/**
 * Holds all player state in this one Canvas: the stream, the parsed movie (movieInfo) and panel
 * (panelInfo), the off-screen image and the play thread. Layer numbers in the public methods are
 * 1-based (1 to maxLayers) and index arrays with layer - 1, while frame numbers are 0-based
 * indexes into frameArchive.
 */
public class Emblaze20 extends Canvas implements Runnable {

  /**
   * Gates the console output of scriptError; as a static final constant it fixes that choice at
   * compile time.
   */
  static final boolean printS = true;

  // |
  // | Movie Object types
  // |
  static final byte oPolygon = 0;
  /**
   * These codes match the Type byte of each object record; the parsers read extra fields only for
   * polygon, round rect, arc and text, while line, oval and rect records end after the common
   * fields.
   */
  static final byte oLine = 1;
  static final byte oOval = 2;
  static final byte oRect = 3;
  static final byte oRoundRect = 4;
  static final byte oArc = 5;
  static final byte oText = 6;

  // |
  // | Event status
  // |
  static final byte mouseUpBit = 1;
  /**
   * These bits are tested against a type 2 layer script's cmdStatus byte: mouseUpBit 1,
   * mouseDownBit 2, stillDownBit 4, mouseEnterBit 8, mouseLeaveBit 16, so one script can answer
   * several events at once.
   */
  static final byte mouseDownBit = 1 << 1;
  static final byte stillDownBit = 1 << 2;
  static final byte mouseEnterBit = 1 << 3;
  static final byte mouseLeaveBit = 1 << 4;

  // |
  // | Puppet types
  // |
  static final byte pBlackRect = 0;
  static final byte pPlay = 1;
  static final byte pStop = 2;
  static final byte pRewind = 3;
  static final byte pPlayDown = 4;
  static final byte pStopDown = 5;
  static final byte pRewindDown = 6;

  /**
   * Every frame gets this many layer slots; layer numbers in the file and the API run from 1 to 15
   * and are stored at index layer - 1.
   */
  static final int maxLayers = 15;
  /**
   * Milliseconds run() sleeps after each playerCycle, so the cycle period is this pause plus the
   * time taken to parse and draw a frame.
   */
  static final long eventWait = 30;
  static final long stackSize = 10000;

  /**
   * currentSoundIndex is the sound last started by playSound, or 0 when none; nextSoundIndex is
   * the current frame's Sound1, compared with it in drawFrame.
   */
  byte currentSoundIndex, nextSoundIndex;
  /**
   * goFrameCall holds the target of the last goFrame call; while nonzero, playerCycle skips its
   * own read and draw, and handleUserEvents clears it every cycle.
   */
  int goFrameCall, movieSize;
  int passes = 1;
  /**
   * Start of the interval measured by getTimer; set at construction and reset by startTimer.
   */
  long Timer = System.currentTimeMillis();
  int rightArrow, leftArrow, Play, Back, Next, Menu;

  boolean toDoEnterFrame = true;
  boolean movieScript = true;
  boolean passedUpdate = false;

  // Play related, variables

  static int maxErrorIndex = 20;
  /**
   * Message texts looked up by scriptError; valid indexes run from 0 to maxErrorIndex - 1.
   */
  String[] errorTable = new String[maxErrorIndex];
  /**
   * Name of the script last chosen by the mouse or frame script methods, such as mouseDown003 ();
   * scriptError adds it to its messages.
   */
  String globalScript = "";

  /**
   * Indexed by sound number; drawFrame compares each entry with elapsed milliseconds to decide
   * when to restart a repeating sound. The 65 entries cover sound numbers 0 to 64, and entry 0 is
   * never reached because sound 0 means no sound.
   */
  short[] soundLengths = {
      0, 78, 650, 983, 956, 472, 245, 40, 566, 121, 58, 236, 610,
      788, 708, 1068, 390, 522, 740, 288, 270, 583, 263, 273, 1743,
      1985, 491, 156, 273, 520, 2600, 363, 743, 138, 1931, 3134,
      2506, 2006, 3554, 250, 168, 3203, 231, 955, 1042, 995, 3134,
      3177, 1668, 703, 485, 847, 1332, 966, 4745, 1283, 1673, 1685,
      461, 365, 1315, 916, 248, 563, 473
  };
  /**
   * Length and start time of the sound last started, used by drawFrame to restart it once it has
   * run out.
   */
  short currentSoundLength;
  long soundStartTime;

  /**
   * The play thread created by start(); freeze, unfreeze and kill act on it and do nothing while
   * it is null.
   */
  Thread Player;

  /**
   * Sized [numOfFrames][maxLayers] by getStartBlock and zero-filled; getNextFrame's only write
   * copies the previous frame's entry for a Mode 0 layer record.
   */
  short layerMatrix[][];        // frame, layer

  // |
  // | Input stream variables
  // |
  geoStream movieStream;

  /**
   * Shared store for the parsed movie and playback state: header, cached frames and casts,
   * scripts, puppets, mouse flags and the index of the frame on screen.
   */
  movieStruct movieInfo = new movieStruct();
  /**
   * Casts of the play/stop/rewind panel, read by getControlPanel before the start block.
   */
  panelStruct panelInfo = new panelStruct();

  // |
  // | Display stuff
  // |
  Image screenImage;
  /**
   * Drawing context of screenImage; every draw method paints here and drawScreen copies the result
   * to the Canvas.
   */
  Graphics movieGraphics;
  Graphics appletGraphics;
  /**
   * Set when run() leaves its loop; paint() then redraws the last frame instead of copying
   * screenImage.
   */
  boolean movieIsOver = false;

  Graphics offGraphics;                     // off screen graphics
  Image offImage;
  String FileName = "";
  /**
   * Index of the next frame the stream will deliver, advanced by getNextFrame; it is distinct from
   * movieInfo.currentFrame, the frame on screen, and playerCycle repositions the stream when the
   * two differ.
   */
  int currentFrame;

  private URL defURL;


  //
  // Internal functions
  //
  void initStream() {
    // defURL must be set before this runs, since both the connection and FileName come from it.
    movieStream = new geoStream();
    movieSize = movieStream.openConnection(getFileURL());
    // Keeps only the last path segment: a path /a/b/clip gives clip.
    FileName = getFileURL().getPath().substring(getFileURL().getPath().lastIndexOf('/') + 1);
  }

  public void setFileURL(URL u) {
    defURL = u;
  }

  /**
   * Sets the URL and then starts the play thread; start() does nothing if a thread already exists,
   * so a new URL alone does not restart playback.
   */
  public void startURL(URL u) {
    setFileURL(u);
    start();
  }

  public URL getFileURL() {
    return defURL;
  }

  /**
   * Suspends the play thread wherever it is in its cycle; unfreeze or kill resumes it.
   */
  public void freeze() {
    if (Player != null)
      Player.suspend();
  }

  public void unfreeze() {
    if (Player != null)
      Player.resume();
  }

  /**
   * Reports true only for the value 1, while drawLayers shows the panel for any nonzero value.
   */
  public boolean panelVisible() {
    if (movieInfo.panelVisible == 1)
      return true; else
      return false;
  }

  public void showPanel() {
    movieInfo.panelVisible = 1;
  }

  public void hidePanel() {
    movieInfo.panelVisible = 0;
  }

  /**
   * Values are cast to short, so coordinates outside -32768..32767 wrap; the new place is used
   * from the next drawPanel and processPanel.
   */
  public void setPanelLoc(int h, int v) {
    movieInfo.panelX = (short) h;
    movieInfo.panelY = (short) v;
  }

  /**
   * Builds one message and prints it when printS is set, reusing the errorFunction parameter to
   * hold the text. Indexes outside 0..maxErrorIndex - 1 give the unknown-error message, so an
   * out-of-range index never reaches errorTable.
   */
  public void scriptError(short errorIndex, String errorFunction) {
    if ((errorIndex < 0) | (errorIndex >= maxErrorIndex))
      errorFunction =
          "Emblaze" + " : Unknown script error (" + errorIndex + ") at " + errorFunction;
    else
      errorFunction =
          "Emblaze " + ":" + errorTable[errorIndex] + " at script " +
              globalScript + " on command " + errorFunction;
    if (printS)
      System.out.println(errorFunction);
    return;
  }

  /**
   * castNum is 1-based; the size is the byte count of the cast body after its Id, and stays 0
   * until the cast has been parsed.
   */
  public int getMediaSize(int castNum) {
    return movieInfo.castSizes[castNum - 1];
  }

  /**
   * Always re-parses the cast through fetchCast, even when castFlags already marks it loaded,
   * replacing the cached object.
   */
  public void loadMedia(short mediaId) {
    fetchCast(mediaId);
  }

  /**
   * Goes through fetchFrame, whose getNextFrame only skips a frame that is already loaded, so
   * loading a frame twice parses it once.
   */
  public void loadFrame(short frame) {
    fetchFrame(frame);
  }

  /**
   * Returns the UTF-16 code of the first character, so A gives 65; an empty string throws
   * StringIndexOutOfBoundsException.
   */
  public int charToNum(String c) {
    return c.charAt(0);
  }

  /**
   * Turns a byte into a one-character string, so 65 gives A; negative bytes are sign-extended
   * before the char conversion.
   */
  public String numToChar(byte n) {
    return ((char) n) + "";
  }

  /**
   * Asks the enclosing applet's browser to show the page; a malformed URL or the lack of an applet
   * ancestor makes the call do nothing.
   */
  public void goURL(String s) {
    try {
      URL url = new URL(s);
      AppletContext context = getAppletContext();
      if (context != null)
        context.showDocument(url);
    } catch (MalformedURLException e) {
    }
  }

  /**
   * Same as goURL(String) but passes a target window or frame name to showDocument.
   */
  public void goURL(String s, String target) {
    try {
      URL url = new URL(s);
      AppletContext context = getAppletContext();
      if (context != null)
        context.showDocument(url, target);
    } catch (MalformedURLException e) {
    }
  }

  // The context of the nearest enclosing applet, or null.
  AppletContext getAppletContext() {
    // Walks up the AWT parent chain because the Canvas itself is not an applet; the first Applet
    // found supplies the context.
    for (Container c = getParent(); c != null; c = c.getParent())
      if (c instanceof Applet)
        return ((Applet) c).getAppletContext();
    return null;
  }

  public int[] getLayerScript(int layer) {
    return getLayerScript(movieInfo.currentFrame, layer);
  }

  /**
   * Returns {id, 1} for a type 1 layer script, {id, 2} for type 2, or {0, 0} when the layer has
   * neither; a type 1 id wins when both are set. The frame is loaded on demand, and the layer slot
   * must hold a record.
   */
  public int[] getLayerScript(int frame, int layer) {
    if (!movieInfo.frameLoaded[frame])
      fetchFrame(frame);
    int[] ret = new int[2];
    byte LS1id, LS2id;
    ret[0] = 0;
    ret[1] = 0;
    LS1id = movieInfo.frameArchive[frame].layerArchive[layer - 1].LS1Id;
    LS2id = movieInfo.frameArchive[frame].layerArchive[layer - 1].LS2Id;
    if (LS1id != 0) {
      ret[0] = LS1id;
      ret[1] = 1;
    } else if (LS2id != 0) {
      ret[0] = LS2id;
      ret[1] = 2;
    }
    return ret;
  }

  public void setFrameScript(int scriptId, int which) {
    setFrameScript(movieInfo.currentFrame, scriptId, which);
  }

  /**
   * Overwrites the cached frame's script id and type, cast to byte. Only the in-memory copy
   * changes, and getNextFrame never re-reads a loaded frame, so the change lasts for the rest of
   * playback.
   */
  public void setFrameScript(int frame, int scriptId, int which) {
    if (!movieInfo.frameLoaded[frame])
      fetchFrame(frame);
    movieInfo.frameArchive[frame].scriptId = (byte) scriptId;
    movieInfo.frameArchive[frame].FSType = (byte) which;
  }

  public int[] getFrameScript() {
    return getFrameScript(movieInfo.currentFrame);
  }

  /**
   * Returns {scriptId, FSType} from the cached frame, loading it first if needed.
   */
  public int[] getFrameScript(int frame) {
    if (!movieInfo.frameLoaded[frame])
      fetchFrame(frame);
    int[] ret = new int[2];
    ret[0] = movieInfo.frameArchive[frame].scriptId;
    ret[1] = movieInfo.frameArchive[frame].FSType;
    return ret;
  }

  public void setFrameSound(int soundI, byte soundId) {
    setFrameSound(movieInfo.currentFrame, soundI, soundId);
  }

  /**
   * soundI 1 sets Sound1 and any other value sets Sound2; only Sound1 is played by drawFrame.
   */
  public void setFrameSound(int frame, int soundI, byte soundId) {
    if (!movieInfo.frameLoaded[frame])
      fetchFrame(frame);
    if (soundI == 1)
      movieInfo.frameArchive[frame].Sound1 = soundId; else
      movieInfo.frameArchive[frame].Sound2 = soundId;
  }

  public int getFrameSound(int soundI) {
    return getFrameSound(movieInfo.currentFrame, soundI);
  }

  public int getFrameSound(int frame, int soundI) {
    if (!movieInfo.frameLoaded[frame])
      fetchFrame(frame);
    if (soundI == 1)
      return movieInfo.frameArchive[frame].Sound1; else
      return movieInfo.frameArchive[frame].Sound2;
  }

  public void startTimer() {
    Timer = System.currentTimeMillis();
  }

  /**
   * Milliseconds since construction or the last startTimer call.
   */
  public long getTimer() {
    return System.currentTimeMillis() - Timer;
  }

  public long getCurrentTimeMillis() {
    return System.currentTimeMillis();
  }

  public int getLength(String s) {
    return s.length();
  }

  /**
   * Rounds a value in [0, range), so the result runs from 0 to range inclusive: with range 10, 9.7
   * rounds to 10. The two end values come up about half as often as the inner ones.
   */
  public int getRandom(int range) {
    return (int) Math.round(Math.random() * range);
  }

  public long getFreeMemory() {
    return Runtime.getRuntime().freeMemory();
  }

  public long getTotalMemory() {
    return Runtime.getRuntime().totalMemory();
  }

  /**
   * Only a puppet layer is redrawn, on top of what screenImage already holds and without clearing
   * the background, then the whole image is copied to the screen.
   */
  public void refreshLayer(int i) {
    if (movieInfo.puppetData[i - 1] != null) {
      drawLayer(i - 1);
      drawScreen();
    }
  }

  /**
   * Redraws the current frame from scratch through drawFrame, which can also start that frame's
   * sound again.
   */
  public void refreshScreen() {
    drawFrame(movieInfo.frameArchive[movieInfo.currentFrame]);
    drawScreen();
  }

  /**
   * castNum is 1-based; the cast is parsed from the stream on first use.
   */
  public int getMediaRegX(int castNum) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    return movieInfo.castArchive[castNum - 1].regX;
  }

  public int getMediaRegY(int castNum) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    return movieInfo.castArchive[castNum - 1].regY;
  }

  public void setMediaRegX(int castNum, int regX) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    movieInfo.castArchive[castNum - 1].regX = (short) regX;
  }

  public void setMediaRegY(int castNum, int regY) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    movieInfo.castArchive[castNum - 1].regY = (short) regY;
  }

  public int getMediaHeight(int castNum) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    return movieInfo.castArchive[castNum - 1].H;
  }

  public int getMediaWidth(int castNum) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    return movieInfo.castArchive[castNum - 1].W;
  }

  /**
   * Scales the cast width by the ratio percentage: a cast 40 wide at hRatio 150 gives round(40 *
   * 150 * 0.01) = 60. Puppet layers use the puppet's cast and ratio, other layers the current
   * frame's record and the cached cast, which must already be loaded.
   */
  public int getLayerWidth(int layer) {
    if (getLayerControl(layer))
      return (int) Math.round(movieInfo.puppetData[layer - 1].PuppetCast.W *
          movieInfo.puppetData[layer - 1].PuppetLayer.hRatio * 0.01);
    else
      return (int) Math.round(movieInfo.castArchive[movieInfo.frameArchive[
          movieInfo.currentFrame].layerArchive[layer - 1].mediaId - 1].W *
          movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer - 1].
              hRatio * 0.01);
  }

  public int getLayerHeight(int layer) {
    if (getLayerControl(layer))
      return (int) Math.round(movieInfo.puppetData[layer - 1].PuppetCast.H *
          movieInfo.puppetData[layer - 1].PuppetLayer.vRatio * 0.01);
    else
      return (int) Math.round(movieInfo.castArchive[movieInfo.frameArchive[
          movieInfo.currentFrame].layerArchive[layer - 1].mediaId - 1].H *
          movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer - 1].
              vRatio * 0.01);
  }

  /**
   * Inverse of getLayerWidth: w 60 on a cast 40 wide sets hRatio = 60 / 0.4 = 150. Only puppet
   * layers change.
   */
  public void setLayerWidth(int layer, int w) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.hRatio = w /
          (movieInfo.puppetData[layer - 1].PuppetCast.W * 0.01);
  }

  public void setLayerHeight(int layer, int h) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.vRatio = h /
          (movieInfo.puppetData[layer - 1].PuppetCast.H * 0.01);
  }

  /**
   * Multiplies both ratios by zoom percent, so calls compound: 150 zoomed by 50 gives 75, and
   * zooming that by 200 gives 150 again. Only puppet layers change.
   */
  public void zoomLayer(int layer, int zoom) {
    if (getLayerControl(layer)) {
      movieInfo.puppetData[layer - 1].PuppetLayer.hRatio =
          movieInfo.puppetData[layer - 1].PuppetLayer.hRatio * (zoom / 100.00);
      movieInfo.puppetData[layer - 1].PuppetLayer.vRatio =
          movieInfo.puppetData[layer - 1].PuppetLayer.vRatio * (zoom / 100.00);
    }
  }

  public void zoomLayerH(int layer, int zoom) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.hRatio =
          movieInfo.puppetData[layer - 1].PuppetLayer.hRatio * (zoom / 100.00);
  }

  public void zoomLayerV(int layer, int zoom) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.vRatio =
          movieInfo.puppetData[layer - 1].PuppetLayer.vRatio * (zoom / 100.00);
  }

  public void setLayerScript(int layer, byte scriptId, int which) {
    setLayerScript(movieInfo.currentFrame, layer, scriptId, which);
  }

  /**
   * Keeps the layer's zoom state while switching script type: a type 1 script turns modes 5 and 6
   * into 4 and any other mode into 2; a type 2 script turns 4 and 6 into 5 and others into 3. A
   * Mode 6 layer given a type 2 script thus becomes Mode 5, and the other id field is left as it
   * was.
   */
  public void setLayerScript(int frame, int layer, int scriptId, int which) {
    byte currentMode;
    if (!movieInfo.frameLoaded[frame])
      fetchFrame(frame);
    currentMode = movieInfo.frameArchive[frame].layerArchive[layer - 1].Mode;
    if (which == 1) {
      movieInfo.frameArchive[frame].layerArchive[layer - 1].LS1Id = (byte) scriptId;
      if ((currentMode == 5) | (currentMode == 6))
        movieInfo.frameArchive[frame].layerArchive[layer - 1].Mode = 4;
      else
        movieInfo.frameArchive[frame].layerArchive[layer - 1].Mode = 2;
    } else {
      movieInfo.frameArchive[frame].layerArchive[layer - 1].LS2Id = (byte) scriptId;
      if ((currentMode == 4) | (currentMode == 6))
        movieInfo.frameArchive[frame].layerArchive[layer - 1].Mode = 5;
      else
        movieInfo.frameArchive[frame].layerArchive[layer - 1].Mode = 3;
    }
  }

  /**
   * Positions the stream at frame, parses or skips it, draws it and only then makes it the frame
   * on screen. goFrameCall records the jump so the next playerCycle does not also read and draw a
   * frame; frame must lie within 0..numOfFrames - 1.
   */
  public void goFrame(int frame) {
    skipToFrame(frame);
    getNextFrame();
    drawFrame(movieInfo.frameArchive[frame]);
    movieInfo.currentFrame = frame;
    goFrameCall = frame;
  }

  public int getFrame() {
    return movieInfo.currentFrame;
  }

  /**
   * Blocks the calling thread, polling every 10 ms until the time has passed; interrupts are
   * swallowed and the wait goes on.
   */
  public void delay(long millis) {
//  | Yields thread
    long sysT = System.currentTimeMillis();
    while (System.currentTimeMillis() < sysT + millis)
      try {
        Thread.sleep(10);
      } catch (InterruptedException E) {
      }
  }

  public int getMediaObjCount(int castNum) {
    if (!movieInfo.castFlags[castNum - 1])
      fetchCast((short) castNum);
    return movieInfo.castArchive[castNum - 1].numOfObjects;
  }

  public int getVerion() {
    return movieInfo.fileVersion;
  }

  public String getMovieName() {
    return FileName;
  }

  public int getMovieBgColor() {
    return movieInfo.movieBGColor;
  }

  /**
   * The value is a palette index into sysPal, cast to short, and takes effect at the next
   * drawFrame.
   */
  public void setMovieBgColor(int color) {
    movieInfo.movieBGColor = (short) color;
  }

  public int getStageWidth() {
    return movieInfo.movieW;
  }

  public int getStageHeight() {
    return movieInfo.movieH;
  }

  /**
   * Coordinates of the last mouse press, stored by handleEvent.
   */
  public int getClickH() {
    return movieInfo.clickH;
  }

  public int getClickV() {
    return movieInfo.clickV;
  }

  /**
   * Last pointer position from a move event, or -1 after the pointer leaves the Canvas.
   */
  public int getMouseH() {
    return movieInfo.mouseX;
  }

  public int getMouseV() {
    return movieInfo.mouseY;
  }

  /**
   * obj is 1-based; only puppet layers change, through the puppet's cast.
   */
  public void setObjFillFore(int layer, int obj, int color) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetCast.objectArchive[obj - 1].
          fillFore = (short) color;
  }

  public int getObjFillFore(int layer, int obj) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetCast.objectArchive[obj - 1].
          fillFore;
    else
      return movieInfo.castArchive[movieInfo.frameArchive[movieInfo.currentFrame].
          layerArchive[layer - 1].mediaId - 1].objectArchive[obj - 1].fillFore;
  }

  /**
   * Hidden layers keep their data and are skipped only in drawLayer's drawing step.
   */
  public void setLayerVisible(int layer, boolean vis) {
    movieInfo.layerVisible[layer - 1] = vis;
  }

  public boolean getLayerVisible(int layer) {
    return movieInfo.layerVisible[layer - 1];
  }

  /**
   * Turning control on builds a Puppet from the current frame's layer and keeps any existing one;
   * turning it off drops the puppet so the layer shows the score's record again. Most setters
   * below act only while a puppet exists.
   */
  public void setLayerControl(int layer, boolean control) {
    if (control) {
      if (movieInfo.puppetData[layer - 1] == null)
        movieInfo.puppetData[layer - 1] = new Puppet(movieInfo,
            movieInfo.currentFrame, layer);
    } else
      movieInfo.puppetData[layer - 1] = null;
  }

  public boolean getLayerControl(int layer) {
    if (movieInfo.puppetData[layer - 1] == null)
      return false; else
      return true;
  }

  /**
   * Loads the cast on first use and hands it to the puppet; nothing happens for a layer without
   * one.
   */
  public void setLayerMedia(int layer, int castNum) {
    if (getLayerControl(layer)) {
      if (!movieInfo.castFlags[castNum - 1])
        fetchCast((short) castNum);
      movieInfo.puppetData[layer - 1].setLayerMedia(movieInfo.castArchive[
          castNum - 1]);
    }
  }

  /**
   * x is the left edge at 100% scale; XLoc becomes x + regX, the registration point drawLayer
   * measures from, so x 100 with regX 20 stores 120 and getLayerX returns 100.
   */
  public void setLayerX(int layer, int x) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.XLoc =
          (short) (x + movieInfo.puppetData[layer - 1].PuppetCast.regX);
  }

  public void setLayerY(int layer, int y) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.YLoc =
          (short) (y + movieInfo.puppetData[layer - 1].PuppetCast.regY);
  }

  public int getLayerMedia(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.mediaId;
    else
      return movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer - 1].mediaId;
  }

  /**
   * Inverse of setLayerX using the unscaled regX; for a zoomed layer this differs from the drawn
   * left edge, which subtracts regX times the ratio.
   */
  public int getLayerX(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.XLoc -
          movieInfo.puppetData[layer - 1].PuppetCast.regX;
    else
      return (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[
          layer - 1].XLoc -
          movieInfo.castArchive[movieInfo.frameArchive[movieInfo.currentFrame].
                                layerArchive[layer - 1].mediaId - 1].regX);
  }

  public int getLayerY(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.YLoc -
          movieInfo.puppetData[layer - 1].PuppetCast.regY;
    else
      return (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[
          layer - 1].YLoc -
          movieInfo.castArchive[movieInfo.frameArchive[movieInfo.currentFrame].
                                layerArchive[layer - 1].mediaId - 1].regY);
  }

  /**
   * loc[0] and loc[1] go through the same registration offset as setLayerX and setLayerY.
   */
  public void setLayerLoc(int layer, int loc[]) {
    if (getLayerControl(layer)) {
      movieInfo.puppetData[layer - 1].PuppetLayer.XLoc =
          (short) (loc[0] + movieInfo.puppetData[layer - 1].PuppetCast.regX);
      movieInfo.puppetData[layer - 1].PuppetLayer.YLoc =
          (short) (loc[1] + movieInfo.puppetData[layer - 1].PuppetCast.regY);
    }
  }

  public int[] getLayerLoc(int layer) {
    int[] ret = new int[2];
    if (getLayerControl(layer)) {
      ret[0] = movieInfo.puppetData[layer - 1].PuppetLayer.XLoc -
          movieInfo.puppetData[layer - 1].PuppetCast.regX;
      ret[1] = movieInfo.puppetData[layer - 1].PuppetLayer.YLoc -
          movieInfo.puppetData[layer - 1].PuppetCast.regY;
    } else {
      ret[0] = (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[
          layer - 1].XLoc -
          movieInfo.castArchive[movieInfo.frameArchive[movieInfo.currentFrame].
                                layerArchive[layer - 1].mediaId - 1].regX);
      ret[1] = (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[
          layer - 1].YLoc -
          movieInfo.castArchive[movieInfo.frameArchive[movieInfo.currentFrame].
                                layerArchive[layer - 1].mediaId - 1].regY);
    }
    return ret;
  }

  /**
   * Writes XLoc with no registration offset, the value getLayerLeft returns.
   */
  public void setLayerLeft(int layer, int val) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.XLoc = (short) val;
  }

  public void setLayerTop(int layer, int val) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.YLoc = (short) val;
  }

  /**
   * Moves XLoc so that XLoc plus the scaled width equals val: val 200 with a width of 60 gives
   * XLoc 140.
   */
  public void setLayerRight(int layer, int val) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.XLoc =
          (short) (val - getLayerWidth(layer));
  }

  public void setLayerBottom(int layer, int val) {
    if (getLayerControl(layer))
      movieInfo.puppetData[layer - 1].PuppetLayer.YLoc =
          (short) (val - getLayerHeight(layer));
  }

  /**
   * Returns XLoc itself, the value setLayerLeft writes, not the drawn left edge.
   */
  public int getLayerLeft(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.XLoc;
    else
      return movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer -
          1].XLoc;
  }

  public int getLayerTop(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.YLoc;
    else
      return movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer -
          1].YLoc;
  }

  /**
   * XLoc plus the scaled width from getLayerWidth, matching setLayerRight.
   */
  public int getLayerRight(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.XLoc +
          getLayerWidth(layer);
    else
      return movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer -
          1].XLoc + getLayerWidth(layer);
  }

  public int getLayerBottom(int layer) {
    if (getLayerControl(layer))
      return movieInfo.puppetData[layer - 1].PuppetLayer.YLoc +
          getLayerHeight(layer);
    else
      return movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[layer -
          1].YLoc + getLayerHeight(layer);
  }


  //
  // Movie cycle begins here
  //

  void getControlPanel() {
    // Reads the panel casts that precede the start block; each cast record is a 2-byte Id followed
    // by the layout fetchCast parses. Ids must run from 1 to numOfCasts, since each cast is stored
    // at Id - 1 whatever the order the records arrive in.
    int index;
    panelInfo.numOfCasts = movieStream.getByte(); // | NumofCasts

    panelInfo.castArchive = new movieCast[panelInfo.numOfCasts];

    if (panelInfo.numOfCasts != 0)
      for (int i = 0; i < panelInfo.numOfCasts; i++) {
// | GetCast begins here
        movieCast newCast = new movieCast();
        // | Push Cast
        newCast.Id = movieStream.getShort();
        index = newCast.Id - 1;
        // Restarts the byte counter after the Id as the other cast readers do; the count is not
        // kept for panel casts.
        movieStream.setByteCounter(0);

        // newCast only carries the Id; the stored cast is a fresh object.
        panelInfo.castArchive[index] = new movieCast();
        panelInfo.castArchive[index].Id = newCast.Id; // |
        panelInfo.castArchive[index].numOfObjects = movieStream.getShort();                 // | numfObjects
        panelInfo.castArchive[index].X = movieStream.getUnsignedByte(); // | leftRel
        panelInfo.castArchive[index].Y = movieStream.getUnsignedByte();                        // | topRel
        panelInfo.castArchive[index].W =
            movieStream.getUnsignedByte(); // | rightRel
        panelInfo.castArchive[index].H =
            movieStream.getUnsignedByte();   // | bottomRel

        panelInfo.castArchive[index].regX = movieStream.getUnsignedByte(); // | regX
        panelInfo.castArchive[index].regY = movieStream.getUnsignedByte(); // | regY

        panelInfo.castArchive[index].objectArchive =
            new movieObject[panelInfo.castArchive[index].numOfObjects];
        // All objects are allocated first so each slot is non-null while its fields are filled.
        for (int k = 0; k < panelInfo.castArchive[index].numOfObjects; k++)
          panelInfo.castArchive[index].objectArchive[k] = new movieObject();

// | numOfObjects loop starts here

        for (int j = 0; j < panelInfo.castArchive[index].numOfObjects; j++) {
          panelInfo.castArchive[index].objectArchive[j].Type = movieStream.getByte();
          // | Object number j Type

          panelInfo.castArchive[index].objectArchive[j].rectX1 =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].rectY1 =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].rectX2 =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].rectY2 =
              movieStream.getUnsignedByte();                           // | rect.ZeroX.. RectZeroCoordinates
          panelInfo.castArchive[index].objectArchive[j].fillFore =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].fillBack =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].penFore =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].penBack =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].fillPat =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].penPat =
              movieStream.getUnsignedByte();
          panelInfo.castArchive[index].objectArchive[j].lineSize =
              movieStream.getByte();

          // Type picks the extra fields; oval and rect types fall outside the switch and carry
          // none.
          switch (panelInfo.castArchive[index].objectArchive[j].Type) {
            case oPolygon: {
              int k;
              panelInfo.castArchive[index].objectArchive[j].numOfPoints =
                  movieStream.getShort();

              panelInfo.castArchive[index].objectArchive[j].X =
                  new int[panelInfo.castArchive[index].objectArchive[j].
                          numOfPoints];
              panelInfo.castArchive[index].objectArchive[j].Y =
                  new int[panelInfo.castArchive[index].objectArchive[j].
                          numOfPoints];

// | numOfPoints loop begins here
              for (k = 0; k < panelInfo.castArchive[index].objectArchive[j].
                  numOfPoints; k++) {
                panelInfo.castArchive[index].objectArchive[j].X[k] =
                    movieStream.getUnsignedByte();
                panelInfo.castArchive[index].objectArchive[j].Y[k] =
                    movieStream.getUnsignedByte();
              }
              break;
            }

            case oLine: {
              // Line does not have any new variables
              break;
            }

            case oRoundRect:
              panelInfo.castArchive[index].objectArchive[j].ovalW =
                  movieStream.getByte();
              panelInfo.castArchive[index].objectArchive[j].ovalH =
                  movieStream.getByte();
              break;

            case oArc:
              panelInfo.castArchive[index].objectArchive[j].arcAngle =
                  movieStream.getShort();
              panelInfo.castArchive[index].objectArchive[j].startAngle =
                  movieStream.getShort();
              break;

            case oText: {
              panelInfo.castArchive[index].objectArchive[j].Color =
                  movieStream.getUnsignedByte();
              panelInfo.castArchive[index].objectArchive[j].Style =
                  (movieStream.getByte());
              panelInfo.castArchive[index].objectArchive[j].Size =
                  (movieStream.getByte());
              panelInfo.castArchive[index].objectArchive[j].Align =
                  (movieStream.getByte());
              // Font and Data are null-terminated: bytes are appended until a zero byte, which
              // stays as the last character of the string.
              int gotZero = 1;
              String s = "";
              while (gotZero == 1) {
                s = s + (char) (movieStream.getByte());
                if ((byte) (s.charAt(s.length() - 1)) == (byte) (0)) {
                  gotZero = 0;
                }
              }
              panelInfo.castArchive[index].objectArchive[j].Font = s;
              // Reads and drops the single byte between the font name and the text.
              movieStream.getByte();
              gotZero = 1;
              s = "";
              while (gotZero == 1) {
                s = s + (char) (movieStream.getByte());
                if ((byte) s.charAt(s.length() - 1) == (byte) (0)) {
                  gotZero = 0;
                }
              }
              panelInfo.castArchive[index].objectArchive[j].Data = s;
              break;
            }
          }
        } // | j-loop .. end control objects
      } //  num of casts.
    return;
  }

  /**
   * Reads the movie header, allocates every archive and flag array from its counts, then reads the
   * eight offset tables in the order frames, casts, pictures, video, audio, FS1, LS1, LS2.
   */
  void getStartBlock() {
    // These come first so later reset() calls return to this point and frame and cast offsets are
    // skipped from here.
    movieStream.setFrameByteCounter();

    movieStream.mark();
    int j;
    // Header fields are read in file order; moving any read shifts every later field.
    movieInfo.fileVersion = movieStream.getShort();
    movieInfo.movieLoop = movieStream.getByte();
    movieInfo.wait4Click = movieStream.getByte();

    movieInfo.transparentAnimation = movieStream.getByte();
    movieInfo.panelVisible = movieStream.getByte();
    movieInfo.panelX = movieStream.getShort();
    movieInfo.panelY = movieStream.getShort();
    movieInfo.movieW = movieStream.getShort();
    movieInfo.movieH = movieStream.getShort();
    movieInfo.gotVersion = true;

    movieInfo.movieBGColor = movieStream.getUnsignedByte();
    movieInfo.FPS = movieStream.getByte();
    movieInfo.soundVolume = movieStream.getByte();
    movieInfo.stageTile = movieStream.getShort();
    movieInfo.numOfCasts = movieStream.getShort();
    movieInfo.numOfFrames = movieStream.getShort();
    movieInfo.numOfFS1 = movieStream.getShort();
    movieInfo.numOfLS1 = movieStream.getShort();
    movieInfo.numOfFS2 = movieStream.getShort();
    movieInfo.numOfLS2 = movieStream.getShort();
    movieInfo.numOfPicts = movieStream.getShort();
    movieInfo.numOfVideo = movieStream.getShort();
    movieInfo.numOfAudio = movieStream.getShort();


    // Archives are sized from the header counts; a count of 0 gives an empty array, and its table
    // loop below reads nothing.
    movieInfo.frameArchive = new movieFrame[movieInfo.numOfFrames];
    movieInfo.LS2Archive = new layerScript2[movieInfo.numOfLS2];
    movieInfo.LS1Archive = new layerScript1[movieInfo.numOfLS1];
    movieInfo.FS1Archive = new frameScript1[movieInfo.numOfFS1];

    layerMatrix = new short[movieInfo.numOfFrames][maxLayers];
    for (int i = 0; i < movieInfo.numOfFrames; i++)
      for (int k = 0; k < maxLayers; k++) layerMatrix[i][k] = 0;

    // All layers start visible.
    movieInfo.layerVisible = new boolean[maxLayers];
    for (int i = 0; i < maxLayers; i++) movieInfo.layerVisible[i] = true;

    for (int i = 0; i < movieInfo.numOfLS2; i++)
      movieInfo.LS2Archive[i] = new layerScript2();
    for (int i = 0; i < movieInfo.numOfLS1; i++)
      movieInfo.LS1Archive[i] = new layerScript1();
    for (int i = 0; i < movieInfo.numOfFS1; i++)
      movieInfo.FS1Archive[i] = new frameScript1();
    for (int i = 0; i < movieInfo.numOfFrames; i++)
      movieInfo.frameArchive[i] = new movieFrame();

    movieInfo.frameSizes = new int[movieInfo.numOfFrames];
    movieInfo.frameLoaded = new boolean[movieInfo.numOfFrames];

    for (j = 0; j < movieInfo.numOfFrames; j++) {
      movieInfo.frameLoaded[j] = false;
      movieInfo.frameSizes[j] = 0;
    }

    // Casts start unloaded with size 0; fetchCast or getNextFrame fills them on first use.
    movieInfo.castFlags = new boolean[movieInfo.numOfCasts];
    movieInfo.castSizes = new int[movieInfo.numOfCasts];
    movieInfo.castArchive = new movieCast[movieInfo.numOfCasts];

    for (j = 0; j < movieInfo.numOfCasts; j++) {
      movieInfo.castArchive[j] = null;
      movieInfo.castFlags[j] = false;
      movieInfo.castSizes[j] = 0;
    }


    movieInfo.frameLocTable = new int[movieInfo.numOfFrames];
    movieInfo.castLocTable = new int[movieInfo.numOfCasts];
    movieInfo.pictLocTable = new int[movieInfo.numOfPicts];
    movieInfo.videoLocTable = new int[movieInfo.numOfVideo];
    movieInfo.audioLocTable = new int[movieInfo.numOfAudio];
    movieInfo.FS1LocTable = new int[movieInfo.numOfFS1];
    movieInfo.LS1LocTable = new int[movieInfo.numOfLS1];
    movieInfo.LS2LocTable = new int[movieInfo.numOfLS2];

    movieStream.setByteCounter(0); //startblock counter

    // | Location tables: 24-bit little-endian offsets
    for (j = 0; j < movieInfo.numOfFrames; j++) {
      // Java evaluates the operands left to right, so the first byte read is the low byte: bytes
      // 16, 2, 1 give 16 + 512 + 65536 = 66064.
      movieInfo.frameLocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfCasts; j++) {
      movieInfo.castLocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfPicts; j++) {
      movieInfo.pictLocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfVideo; j++) {
      movieInfo.videoLocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfAudio; j++) {
      movieInfo.audioLocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfFS1; j++) {
      movieInfo.FS1LocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfLS1; j++) {
      movieInfo.LS1LocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    for (j = 0; j < movieInfo.numOfLS2; j++) {
      movieInfo.LS2LocTable[j] =
          movieStream.getUnsignedByte() + 256 * movieStream.getUnsignedByte() + 65536 * movieStream.getUnsignedByte();
    }
    return;
  }

  /**
   * Moving forward skips only the gap between the frame's offset and the byte counter; going back,
   * or staying, resets to the marked start and skips the full offset. Both the stream index and
   * the index of the frame on screen are set to frame.
   */
  void skipToFrame(int frame) {

    int p;
    p = movieInfo.frameLocTable[frame];

    if (frame > movieInfo.currentFrame) {
      movieStream.skipBytes(p - movieStream.getFrameByteCounter());
    } else {
      movieStream.reset();
      movieStream.skipBytes(movieInfo.frameLocTable[frame]);
    }

    currentFrame = frame;
    movieInfo.currentFrame = frame;
    return;
  }

  void fetchFrame(
      int i) {         // Fetches a frame without changing frameByteCounter
    // Saves the read position and the stream's frame index, reads frame i from its offset, then
    // resets and skips curBC bytes to return, so sequential playback goes on where it was.
    // getNextFrame increments currentFrame, which is why the saved index is put back.
    int curBC = movieStream.getFrameByteCounter();
    int curIFC;

    curIFC = currentFrame;

    movieStream.reset();
    movieStream.skipBytes(movieInfo.frameLocTable[i]);
    currentFrame = i;
    getNextFrame();
    movieStream.reset();
    movieStream.skipBytes(curBC);
    currentFrame = curIFC;
  }


  void fetchCast(
      short castNum) {      // Fetches a cast without changing frameByteCounter
    // Same save-and-restore pattern as fetchFrame; the cast is parsed even if already cached,
    // replacing the entry.
    int curBC = movieStream.getFrameByteCounter();
    movieStream.reset();
    movieStream.skipBytes(movieInfo.castLocTable[castNum - 1]);

    int k;

    // The flag is set before parsing and again once the size is known.
    movieInfo.castFlags[castNum - 1] = true; // cast flag

// | GetCast begins here

    movieInfo.castArchive[castNum - 1] = new movieCast();
    movieInfo.castArchive[castNum - 1].Id = movieStream.getShort(); // |
    // Counting restarts after the 2-byte Id, so castSizes holds the body length that getNextFrame
    // skips when it meets this cast's Id in a later frame.
    movieStream.setByteCounter(0);
    movieInfo.castArchive[castNum - 1].numOfObjects = movieStream.getShort(); // | numfObjects

    movieInfo.castArchive[castNum - 1].X =
        movieStream.getUnsignedByte(); // | leftRel
    movieInfo.castArchive[castNum - 1].Y =
        movieStream.getUnsignedByte(); // | topRel
    movieInfo.castArchive[castNum - 1].W =
        movieStream.getUnsignedByte(); // | rightRel
    movieInfo.castArchive[castNum - 1].H =
        movieStream.getUnsignedByte(); // | bottomRel

    movieInfo.castArchive[castNum - 1].regX =
        movieStream.getUnsignedByte(); // | regX
    movieInfo.castArchive[castNum - 1].regY =
        movieStream.getUnsignedByte(); // | regY

    movieInfo.castArchive[castNum - 1].objectArchive =
        new movieObject[movieInfo.castArchive[castNum - 1].numOfObjects];
    for (k = 0; k < movieInfo.castArchive[castNum - 1].numOfObjects; k++)
      movieInfo.castArchive[castNum - 1].objectArchive[k] = new movieObject();

// | fObjLoop starts here

    for (k = 0; k < movieInfo.castArchive[castNum - 1].numOfObjects; k++) {
      movieInfo.castArchive[castNum - 1].objectArchive[k].Type =
          movieStream.getByte(); // | Object number k Type

      movieInfo.castArchive[castNum - 1].objectArchive[k].rectX1 =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].rectY1 =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].rectX2 =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].rectY2 =
          movieStream.getUnsignedByte(); // | rect.ZeroX.. RectZeroCoordinates
      movieInfo.castArchive[castNum - 1].objectArchive[k].fillFore =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].fillBack =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].penFore =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].penBack =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].fillPat =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].penPat =
          movieStream.getUnsignedByte();
      movieInfo.castArchive[castNum - 1].objectArchive[k].lineSize =
          movieStream.getByte();

      switch (movieInfo.castArchive[castNum - 1].objectArchive[k].Type) {
        case oPolygon : {
          movieInfo.castArchive[castNum - 1].objectArchive[k].numOfPoints =
              movieStream.getShort();

          movieInfo.castArchive[castNum - 1].objectArchive[k].X =
              new int[movieInfo.castArchive[castNum - 1].objectArchive[k].
                      numOfPoints];
          movieInfo.castArchive[castNum - 1].objectArchive[k].Y =
              new int[movieInfo.castArchive[castNum - 1].objectArchive[k].
                      numOfPoints];

// | GetPoint Loop starts ...
          for (int j = 0; j < movieInfo.castArchive[castNum - 1].objectArchive[k].
              numOfPoints; j++) {
            movieInfo.castArchive[castNum - 1].objectArchive[k].X[j] =
                movieStream.getUnsignedByte();
            movieInfo.castArchive[castNum - 1].objectArchive[k].Y[j] =
                movieStream.getUnsignedByte();
          }
          break;
        }
        case oLine : {
          // oLine does not have any new variables
          break;
        }
        case oRoundRect :
          movieInfo.castArchive[castNum - 1].objectArchive[k].ovalW =
              (movieStream.getByte());
          movieInfo.castArchive[castNum - 1].objectArchive[k].ovalH =
              (movieStream.getByte());
          break;
        case oArc :
          movieInfo.castArchive[castNum - 1].objectArchive[k].arcAngle =
              movieStream.getShort();
          movieInfo.castArchive[castNum - 1].objectArchive[k].startAngle =
              movieStream.getShort();
          break;
        case oText : {
          movieInfo.castArchive[castNum - 1].objectArchive[k].Color =
              movieStream.getUnsignedByte();
          movieInfo.castArchive[castNum - 1].objectArchive[k].Style =
              (movieStream.getByte());
          movieInfo.castArchive[castNum - 1].objectArchive[k].Size =
              (movieStream.getByte());
          movieInfo.castArchive[castNum - 1].objectArchive[k].Align =
              (movieStream.getByte());

          int l = 1;
          String s = "";
          while (l == 1) {
            s = s + (char) (movieStream.getByte());
            if ((byte) (s.charAt(s.length() - 1)) == (byte) (0)) {
              l = 0;
            }
          }
          movieInfo.castArchive[castNum - 1].objectArchive[k].Font = s;

          movieStream.getByte();

          l = 1;
          s = "";
          while (l == 1) {
            s = s + (char) (movieStream.getByte());
            if ((byte) s.charAt(s.length() - 1) == (byte) (0)) {
              l = 0;
            }
          }

          movieInfo.castArchive[castNum - 1].objectArchive[k].Data = s;
          break;
        }
      }
    }

    // Bytes read since the counter reset, the body length without the Id.
    movieInfo.castSizes[castNum - 1] = movieStream.getByteCounter();
    movieInfo.castFlags[castNum - 1] = true; // cast flag
    // Returns to the sequential read position saved at the start.
    movieStream.reset();
    movieStream.skipBytes(curBC);
    return;
  }

  /**
   * Reads the frame at the stream position into frameArchive[currentFrame] the first time, or
   * skips its recorded size afterwards, and in both cases advances currentFrame. Callers must have
   * placed the stream at that frame's start.
   */
  void getNextFrame() {
    int counter, j, k;
    byte layerInd;

    if (!movieInfo.frameLoaded[currentFrame]) {
// | New frame goes here
      counter = movieStream.getFrameByteCounter();

// | Frame.FrameGeometry
      movieInfo.frameArchive[currentFrame].numOfLayers = movieStream.getByte(); // Frame.numberOfLayers
      // Slots for all 15 layers; only layers listed in the record get objects, the rest stay null.
      movieInfo.frameArchive[currentFrame].layerArchive = new movieLayer[maxLayers];

      movieInfo.frameArchive[currentFrame].Sound1 = movieStream.getByte(); // Frame.Sound1
      movieInfo.frameArchive[currentFrame].Sound2 = movieStream.getByte(); // Frame.Sound2
// | Frame.ScriptObject
      movieInfo.frameArchive[currentFrame].FSType = movieStream.getByte(); // Frame.FrameScriptType
      // A script id byte follows only when FSType is nonzero.
      if (movieInfo.frameArchive[currentFrame].FSType != 0)
        movieInfo.frameArchive[currentFrame].scriptId = movieStream.getByte();
      movieInfo.frameArchive[currentFrame].waitFor = movieStream.getByte(); // Frame.waitFlag

// | Frame : LayerArchive

      for (k = 0; k < movieInfo.frameArchive[currentFrame].numOfLayers; k++) {
        // layerInd is 1-based, so a record for layer 3 fills slot 2.
        layerInd = movieStream.getByte();
        movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1] = new movieLayer();

// | flags
        movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].Mode = movieStream.getByte();
        // A Mode 0 record holds only the index and mode bytes; any other mode carries media type,
        // cast id, position and ink, then mode fields: modes 1 to 3 draw at 100%, 4 to 6 carry
        // their own percentages, 2 and 4 add a type 1 script id, 3 and 5 a type 2 id.
        if (movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].Mode !=
            0) {
          movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].mediaType = movieStream.getByte();
          movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].mediaId = movieStream.getShort();
          movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].XLoc = movieStream.getShort();
          movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].YLoc = movieStream.getShort();
          movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].Ink = movieStream.getByte();

// | switch positioned at Mode.
          switch (movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].Mode) {
            case 1 : // Mode 1 :  Standard mode
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  hRatio = 100;
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  vRatio = 100;
              break;
            case 2 : //  Mode 2: Standard mode with LS1Id
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  LS1Id = movieStream.getByte();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  hRatio = 100;
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  vRatio = 100;
              break;
            case 3 : //  Mode 3: Standard mode with LS2Id
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  LS2Id = movieStream.getByte();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  hRatio = 100;
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  vRatio = 100;
              break;
            case 4 : // Mode 4: Zoom mode With LS1Id and (hRatio, vRatio)
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  LS1Id = movieStream.getByte();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  hRatio = movieStream.getShort();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  vRatio = movieStream.getShort();
              break;
            case 5 : // Mode5: Zoom mode With LS2Id and (hRatio, vRatio)
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  LS2Id = movieStream.getByte();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  hRatio = movieStream.getShort();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  vRatio = movieStream.getShort();
              break;
            case 6 : // Mode6: Zoom mode With (hRatio, vRatio)
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  hRatio = movieStream.getShort();
              movieInfo.frameArchive[currentFrame].layerArchive[layerInd - 1].
                  vRatio = movieStream.getShort();
              break;
          }
        } else if (currentFrame > 0) layerMatrix[currentFrame][layerInd - 1] = layerMatrix[currentFrame - 1][layerInd - 1];
      }

// | Frame.Cast

      if (currentFrame == 0) movieInfo.frameArchive[0].segNumOfCasts =
          movieStream.getShort(); else movieInfo.frameArchive[currentFrame].
          segNumOfCasts = movieStream.getUnsignedByte();  // NumofCasts

      // The cast count is a short in frame 0 and an unsigned byte in later frames. Each cast
      // record starts with an Id; a cast seen for the first time is parsed inline, while one
      // already loaded is skipped by its stored body size.
      if (movieInfo.frameArchive[currentFrame].segNumOfCasts != 0)
        for (int i = 0;
             i < movieInfo.frameArchive[currentFrame].segNumOfCasts;
             i++) {


// | GetCast begins here
          movieCast newCast = new movieCast();
// | Push Cast

          newCast.Id = movieStream.getShort();

          // The flag is set before parsing, so a repeated Id later in the same list takes the skip
          // branch.
          if (movieInfo.castFlags[newCast.Id - 1] == false) {
            movieInfo.castFlags[newCast.Id - 1] = true;

            int index = newCast.Id - 1;
            // Counting restarts after the Id so castSizes matches what the skip branch below
            // passes over.
            movieStream.setByteCounter(0);

            movieInfo.castArchive[index] = new movieCast();
            movieInfo.castArchive[index].Id = newCast.Id; // |
            movieInfo.castArchive[index].numOfObjects =
                movieStream.getShort();                 // | numfObjects
            movieInfo.castArchive[index].X = movieStream.getUnsignedByte(); // | leftRel
            movieInfo.castArchive[index].Y = movieStream.getUnsignedByte();                        // | topRel
            movieInfo.castArchive[index].W =
                movieStream.getUnsignedByte(); // | rightRel
            movieInfo.castArchive[index].H =
                movieStream.getUnsignedByte();   // | bottomRel
            movieInfo.castArchive[index].regX =
                movieStream.getUnsignedByte(); // | regX
            movieInfo.castArchive[index].regY =
                movieStream.getUnsignedByte(); // | regY

            movieInfo.castArchive[index].objectArchive =
                new movieObject[movieInfo.castArchive[index].numOfObjects];
            for (k = 0; k < movieInfo.castArchive[index].numOfObjects; k++)
              movieInfo.castArchive[index].objectArchive[k] = new movieObject();

// | ObjArch loop starts here

            for (j = 0; j < movieInfo.castArchive[index].numOfObjects; j++) {
              movieInfo.castArchive[index].objectArchive[j].Type =
                  movieStream.getByte(); // | Object number j Type

              movieInfo.castArchive[index].objectArchive[j].rectX1 =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].rectY1 =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].rectX2 =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].rectY2 =
                  movieStream.getUnsignedByte(); // | rect.ZeroX.. RectZeroCoordinates
              movieInfo.castArchive[index].objectArchive[j].fillFore =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].fillBack =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].penFore =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].penBack =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].fillPat =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].penPat =
                  movieStream.getUnsignedByte();
              movieInfo.castArchive[index].objectArchive[j].lineSize =
                  movieStream.getByte();

              switch (movieInfo.castArchive[index].objectArchive[j].Type) {
                case oPolygon : {
                  movieInfo.castArchive[index].objectArchive[j].numOfPoints =
                      movieStream.getShort();

                  movieInfo.castArchive[index].objectArchive[j].X =
                      new int[movieInfo.castArchive[index].objectArchive[j].
                              numOfPoints];
                  movieInfo.castArchive[index].objectArchive[j].Y =
                      new int[movieInfo.castArchive[index].objectArchive[j].
                              numOfPoints];

// | numOfPoints loop begins here
                  for (k = 0; k <
                      movieInfo.castArchive[index].objectArchive[j].
                      numOfPoints; k++) {
                    movieInfo.castArchive[index].objectArchive[j].X[k] =
                        movieStream.getUnsignedByte();
                    movieInfo.castArchive[index].objectArchive[j].Y[k] =
                        movieStream.getUnsignedByte();
                  }
                  break;
                }

                case oLine : {
                  // Line does not have any new variables
                  break;
                }

                case oRoundRect :
                  movieInfo.castArchive[index].objectArchive[j].ovalW =
                      movieStream.getByte();
                  movieInfo.castArchive[index].objectArchive[j].ovalH =
                      movieStream.getByte();
                  break;

                case oArc :
                  movieInfo.castArchive[index].objectArchive[j].arcAngle =
                      movieStream.getShort();
                  movieInfo.castArchive[index].objectArchive[j].startAngle =
                      movieStream.getShort();
                  break;

                case oText : {
                  movieInfo.castArchive[index].objectArchive[j].Color =
                      movieStream.getUnsignedByte();
                  movieInfo.castArchive[index].objectArchive[j].Style =
                      (movieStream.getByte());
                  movieInfo.castArchive[index].objectArchive[j].Size =
                      (movieStream.getByte());
                  movieInfo.castArchive[index].objectArchive[j].Align =
                      (movieStream.getByte());

                  int l = 1;
                  String s = "";
                  while (l == 1) {
                    s = s + (char) (movieStream.getByte());
                    if ((byte) (s.charAt(s.length() - 1)) == (byte) (0)) {
                      l = 0;
                    }
                  }

                  movieInfo.castArchive[index].objectArchive[j].Font = s;

                  movieStream.getByte();

                  l = 1;
                  s = "";
                  while (l == 1) {
                    s = s + (char) (movieStream.getByte());
                    if ((byte) s.charAt(s.length() - 1) == (byte) (0)) {
                      l = 0;
                    }
                  }

                  movieInfo.castArchive[index].objectArchive[j].Data = s;
                  break;
                }
              }
            }

            // Recorded for the skip branch and getMediaSize.
            movieInfo.castSizes[index] = movieStream.getByteCounter();
          } else movieStream.skipBytes(movieInfo.castSizes[newCast.Id - 1]);
        }

// | Get Frame Scripts
      if (movieInfo.frameArchive[currentFrame].FSType == 1) // One side script.
      {
        // Only FSType 1 has an inline block: script id, a flag byte, then optional fields in bit
        // order 1 URL string, 2 target frame short, 4 cursor byte, 8 cast short, 16 sound byte.
        // Flags 6, for example, mean a short and then a byte follow.
        byte FS1Id = movieStream.getByte();

        movieInfo.FS1Archive[FS1Id - 1].FS1Id = FS1Id;

        byte flags = movieStream.getByte(); // Get script flags
        String s = "";

        if ((flags & 1) == 1) {
          int gotZero = 1;
          while (gotZero == 1) {
            s = s + (char) (movieStream.getByte());
            if ((byte) (s.charAt(s.length() - 1)) == (byte) (0)) {
              gotZero = 0;
            }
          }
          movieInfo.FS1Archive[FS1Id - 1].URLData = s;

        }// | GetFSType : Go to URL string (a cstring)
        if ((flags & 2) == 2) movieInfo.FS1Archive[FS1Id -
            1].frameToGo = movieStream.getShort(); // | FrameNumber to goto


        if ((flags & 4) == 4) movieInfo.FS1Archive[FS1Id -
            1].cursorId = movieStream.getByte(); // | Cursor ID


        if ((flags & 8) == 8) // Cast ID to change
          movieInfo.FS1Archive[FS1Id - 1].castToChange = movieStream.getShort();


        if ((flags & 16) == 16) movieInfo.FS1Archive[FS1Id -
            1].soundToPlay = movieStream.getByte(); // Sound id
      }

      // The type 1 layer script count follows whether or not a frame script was present.
      movieInfo.frameArchive[currentFrame].numOfLS1 = movieStream.getByte();

// | Get Layer Scripts

      if (movieInfo.frameArchive[currentFrame].numOfLS1 != 0)
        for (int i = 0;
             i < movieInfo.frameArchive[currentFrame].numOfLS1;
             i++) {
          // Each type 1 layer script holds a list of events; every event has a type, a flag byte
          // cmdStatus and the same optional fields as the frame script, chosen by the same bits.
          byte ls1Index = movieStream.getByte();

          movieInfo.LS1Archive[ls1Index - 1].Id = ls1Index;
          movieInfo.LS1Archive[ls1Index - 1].numOfEvents = movieStream.getByte();

          for (j = 0; j < movieInfo.LS1Archive[ls1Index - 1].numOfEvents; j++)
            movieInfo.LS1Archive[ls1Index - 1].eventArchive[j] = new layerEvent();

          for (j = 0; j < movieInfo.LS1Archive[ls1Index - 1].numOfEvents; j++) {
            movieInfo.LS1Archive[ls1Index - 1].eventArchive[j].Type = movieStream.getByte();
            movieInfo.LS1Archive[ls1Index - 1].eventArchive[j].cmdStatus = movieStream.getByte();

            byte x = movieInfo.LS1Archive[ls1Index - 1].eventArchive[j].cmdStatus;
            String s;
            if ((x & 1) == 1) {
              int gotZero = 1;
              s = "";
              while (gotZero != 0) {
                s = s + (char) (movieStream.getByte());
                if ((byte) (s.charAt(s.length() - 1)) == (byte) (0)) {
                  gotZero = 0;
                }
              }
              movieInfo.LS1Archive[ls1Index - 1].eventArchive[j].URLData = s;
            }

            if ((x & 2) == 2) movieInfo.LS1Archive[ls1Index -
                1].eventArchive[j].frameToGo = movieStream.getShort();

            if ((x & 4) == 4) movieInfo.LS1Archive[ls1Index -
                1].eventArchive[j].cursorId = movieStream.getByte();

            if ((x & 8) == 8) movieInfo.LS1Archive[ls1Index -
                1].eventArchive[j].castToChange = movieStream.getShort();

            if ((x & 16) == 16) movieInfo.LS1Archive[ls1Index -
                1].eventArchive[j].soundToPlay = movieStream.getByte();
          }
        }

      // Type 2 layer scripts store only a flag byte, whose bits the mouse script methods match
      // against mouseUpBit to mouseLeaveBit.
      movieInfo.frameArchive[currentFrame].numOfLS2 = movieStream.getByte();

// | Get Type2 Layer Scripts
      if (movieInfo.frameArchive[currentFrame].numOfLS2 != 0)
        for (int i = 0;
             i < movieInfo.frameArchive[currentFrame].numOfLS2;
             i++) {
          int ls2Index = movieStream.getByte();

          movieInfo.LS2Archive[ls2Index - 1].Id = (byte) ls2Index;
          movieInfo.LS2Archive[ls2Index - 1].cmdStatus =
              movieStream.getByte(); // Read command flags
        }

      // frameSizes covers everything read for the frame, inline casts included, so a later skip
      // passes the whole block.
      movieInfo.frameLoaded[currentFrame] = true;

      movieInfo.frameSizes[currentFrame] =
          movieStream.getFrameByteCounter() - counter;
    } else movieStream.skipBytes(movieInfo.frameSizes[currentFrame]);

    // Advanced after loading and after skipping alike, so the stream index points at the following
    // frame.
    currentFrame++;
    return;
  }

  /**
   * Copies the finished off-screen image to the Canvas in one step; the Graphics obtained for the
   * copy is disposed each time.
   */
  void drawScreen() {
    Graphics currentScreen = getGraphics();

    currentScreen.drawImage(screenImage, 0, 0, this);
    currentScreen.dispose();
  }

  /**
   * L is 0-based here. Takes the layer record and cast from the puppet if there is one, else from
   * the frame on screen, loading the cast if needed, and finds the top-left point as XLoc minus
   * regX scaled by the ratio: XLoc 100, regX 20 and hRatio 150 give x = 100 - 30 = 70.
   */
  void drawLayer(int L) {
    movieLayer thisLayer;
    movieCast thisCast;

    int x, y;
    short i;

    double hRatio, vRatio;

// | Determine thisCast, layerCast
// | Layer X , Layer Y = left top values of cast in this layer

    if (movieInfo.puppetData[L] != null) {  // Controlled by puppetLayer
      thisLayer = movieInfo.puppetData[L].PuppetLayer;
      thisCast = movieInfo.puppetData[L].PuppetCast;

      hRatio = thisLayer.hRatio * 0.01;
      vRatio = thisLayer.vRatio * 0.01;

      x = thisLayer.XLoc - (int) (Math.round(thisCast.regX * hRatio));
      y = thisLayer.YLoc - (int) (Math.round(thisCast.regY * vRatio));

    } else {   // currently playing layers...

      thisLayer = movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L];
      if (!movieInfo.castFlags[thisLayer.mediaId - 1]) fetchCast(thisLayer.mediaId);
      thisCast = movieInfo.castArchive[thisLayer.mediaId - 1];

      hRatio = thisLayer.hRatio * 0.01;
      vRatio = thisLayer.vRatio * 0.01;

      x = thisLayer.XLoc - (int) (Math.round(thisCast.regX * hRatio));
      y = thisLayer.YLoc - (int) (Math.round(thisCast.regY * vRatio));

    }

    // Hidden layers still have their cast loaded above but draw nothing.
    if (movieInfo.layerVisible[L]) {
// | Draw only layers whose visibility flag is set
      for (i = 0; i < thisCast.numOfObjects; i++) {
// | Get individual objects

        movieObject o = thisCast.objectArchive[i];

// | Correct values for zooming
        short ZrectX1, ZrectY1, ZrectX2, ZrectY2;
        byte ZOvalW, ZOvalH, ZSize;

        // Cast objects are shared by every frame that uses the cast, so the zoomed values are
        // written into the object only for the draw calls and restored afterwards.
        ZrectX1 = o.rectX1;
        ZrectX2 = o.rectX2;
        ZrectY1 = o.rectY1;
        ZrectY2 = o.rectY2;
        ZOvalW = o.ovalW;
        ZOvalH = o.ovalH;
        ZSize = o.Size;
        // Xdiff and Ydiff are recomputed on every draw and are not restored.
        o.Xdiff = (short) (o.rectX2 - o.rectX1 - 1);
        o.Ydiff = (short) (o.rectY2 - o.rectY1 - 1);

        // At hRatio 150 with rectX1 10 and rectX2 50: Xdiff = round(39 * 1.5) = 59, rectX1 becomes
        // 15 and rectX2 75.
        if (thisLayer.hRatio != 100) {
          o.Xdiff =
              (short) (Math.round((o.rectX2 - o.rectX1 - 1) * 0.01 *
                  thisLayer.hRatio));
          o.rectX1 = (short) (Math.round(o.rectX1 * 0.01 *
              thisLayer.hRatio));
          o.rectX2 = (short) (Math.round(o.rectX2 * 0.01 *
              thisLayer.hRatio));
          o.ovalW =
              (byte) (Math.round(o.ovalW * 0.01 * thisLayer.hRatio));
        }
// !Repeat for vRatio
        if (thisLayer.vRatio != 100) {
          o.Ydiff =
              (short) (Math.round((o.rectY2 - o.rectY1 - 1) * 0.01 *
                  thisLayer.vRatio));
          o.rectY1 = (short) (Math.round(o.rectY1 * 0.01 *
              thisLayer.vRatio));
          o.rectY2 = (short) (Math.round(o.rectY2 * 0.01 *
              thisLayer.vRatio));
          o.ovalH =
              (byte) (Math.round(o.ovalH * 0.01 * thisLayer.vRatio));
          // Text size follows the vertical ratio only.
          o.Size =
              (byte) (Math.round(o.Size * 0.01 * thisLayer.vRatio));
        }

        // Only polygon draws receive the ratios; the other types use the zoomed fields set above.
        switch (o.Type) {
          case oPolygon : {
            o.drawPolygon(movieGraphics, x, y, thisLayer.Ink,
                thisLayer.hRatio, thisLayer.vRatio);
            break;
          }
          case oLine :
            o.drawLine(movieGraphics, x, y, thisLayer.Ink);

            break;
          case oOval :
            o.drawOval(movieGraphics, x, y, thisLayer.Ink);
            break;

          case oRect :
            o.drawRect(movieGraphics, x, y, thisLayer.Ink);
            break;

          case oRoundRect :
            o.drawRoundRect(movieGraphics, x, y, thisLayer.Ink);
            break;

          case oText :                   // | A text object
            o.drawText(movieGraphics, x, y, thisLayer.Ink);
            break;
        }

// | Restore unzoomed values
        o.rectX1 = ZrectX1;
        o.rectX2 = ZrectX2;
        o.rectY1 = ZrectY1;
        o.rectY2 = ZrectY2;
        o.ovalW = ZOvalW;
        o.ovalH = ZOvalH;
        o.Size = ZSize;
      }
    }
  }

  /**
   * Lays casts 1 to 3 in a row inside cast 0, each one pixel right of the one before: with panelX
   * 10 and widths 20 and 20, the x positions are 10, 11, 32 and 53. Casts 0 to 3 are drawn with
   * ink 1 at 100%; panelXPos is written up to index 6, so the panel must hold at least seven
   * casts.
   */
  void drawPanel() {
    int X, Y;
    short i;
    int panelXPos[] = new int[panelInfo.numOfCasts];
    int panelYPos[] = new int[panelInfo.numOfCasts];

    int h;
    for (h = 0; h < panelInfo.numOfCasts; h++) panelYPos[h] = 0;

    // Casts 1 to 3 sit one pixel below the panel's top.
    panelYPos[0] = movieInfo.panelY;
    panelYPos[1] = movieInfo.panelY + 1;
    panelYPos[2] = movieInfo.panelY + 1;
    panelYPos[3] = movieInfo.panelY + 1;

    panelXPos[0] = movieInfo.panelX;
    panelXPos[1] = movieInfo.panelX + 1;
    panelXPos[2] = movieInfo.panelX + panelInfo.castArchive[1].W + 2;
    panelXPos[3] = movieInfo.panelX + panelInfo.castArchive[1].W +
        panelInfo.castArchive[2].W + 3;

    // Entries 4 to 6 repeat the x positions of casts 1 to 3.
    panelXPos[4] = panelXPos[1];
    panelXPos[5] = panelXPos[2];
    panelXPos[6] = panelXPos[3];

    for (int L = 0; L < 4; L++)
      for (i = 0; i < panelInfo.castArchive[L].numOfObjects; i++) {
// | Get individual objects
        movieObject o = panelInfo.castArchive[L].objectArchive[i];
        X = panelXPos[L];
        Y = panelYPos[L];

        // Set here because drawLayer's version only runs for movie layers.
        o.Xdiff = (short) (o.rectX2 - o.rectX1 - 1);
        o.Ydiff = (short) (o.rectY2 - o.rectY1 - 1);


        switch (o.Type) {
          case oPolygon : {
            o.drawPolygon(movieGraphics, X, Y, (byte) 1, 100, 100);
            break;
          }
          case oLine :
            o.drawLine(movieGraphics, X, Y, (byte) 1);

            break;
          case oOval :
            o.drawOval(movieGraphics, X, Y, (byte) 1);
            break;

          case oRect :
            o.drawRect(movieGraphics, X, Y, (byte) 1);
            break;

          case oRoundRect :
            o.drawRoundRect(movieGraphics, X, Y, (byte) 1);
            break;

          case oText :                 // | A text object
            o.drawText(movieGraphics, X, Y, (byte) 1);
            break;
        }
      }
  }

  /**
   * Draws slots 0 to 14 in order, so higher layer numbers paint over lower ones; a slot is drawn
   * when the frame has media there or the layer is a puppet. The panel is drawn last, on top.
   */
  void drawLayers(movieFrame f) {
    int j;

    for (j = 0; j < maxLayers; j++) {
      if ((f.layerArchive[j] != null && f.layerArchive[j].mediaId != 0) || (movieInfo.puppetData[j] != null))
        drawLayer(j);
    }
    if (movieInfo.panelVisible != 0) drawPanel();
  }

  void drawFrame(movieFrame f) {
// | Set screen to the background color of movie

    short mbc = movieInfo.movieBGColor;
    // The palette entry is packed as 0xRRGGBB for Color(int): blue + 256 * green + 65536 * red, so
    // red 255 with green and blue 0 gives 16711680.
    int rgbmbc = sysPal.bColor[mbc] + 256 * sysPal.gColor[mbc] +
        65536 * sysPal.rColor[mbc];
    Color c = new Color(rgbmbc);

    movieGraphics.setColor(c);
    // Fills one pixel beyond movieW and movieH, the size run() gives screenImage.
    movieGraphics.fillRect(0, 0, movieInfo.movieW + 1, movieInfo.movieH + 1);

// | Get sound and check playability
    nextSoundIndex = f.Sound1;
    // A frame without sound clears currentSoundIndex, so the same sound starts fresh when it comes
    // back.
    if (nextSoundIndex == 0) currentSoundIndex = 0;

    drawLayers(f);

    // The screen is updated before the sound is started.
    drawScreen();

    // A new sound starts at once; the same sound restarts only after its length: with length 650,
    // at 600 ms nothing happens and at 660 ms it plays again.
    if (nextSoundIndex != 0)
      if (currentSoundIndex != nextSoundIndex) playSound(nextSoundIndex); else {
        if (System.currentTimeMillis() - soundStartTime >=
            currentSoundLength) playSound(nextSoundIndex);
      }
    return;
  }

  /**
   * Builds a two-digit file name and resolves it against the movie URL: 7 gives s07.au and 12
   * gives s12.au. A failed open is ignored, yet the length and start time are still set, so
   * drawFrame waits the full length before trying again.
   */
  void playSound(byte soundIndex) {
    currentSoundIndex = soundIndex;
    String n;
    if (soundIndex >= 10) {
      n = "s" + soundIndex + ".au";
    } else {
      n = "s0" + soundIndex + ".au";
    }
    try {
      AudioPlayer.player.start(new AudioStream(new URL(getFileURL(), n).openStream()));
    } catch (java.io.IOException e) {
    }
    // soundIndex must be at most 64, the last index of soundLengths.
    currentSoundLength = soundLengths[soundIndex];
// | Update Sound timer.
    soundStartTime = System.currentTimeMillis();
  }


  /**
   * Unless a goFrame call has already drawn a frame or playback is stopped, repositions the stream
   * if needed, reads the frame on screen and draws it; input handling then advances the frame.
   */
  void playerCycle() {
// | Play cycle starts here
    if (((goFrameCall == 0) & !movieInfo.Stop)) {
      // Needed after a jump or a wrap, when the stream's next frame is not the one to show.
      if (currentFrame != movieInfo.currentFrame) skipToFrame(movieInfo.currentFrame);
      getNextFrame();
      drawFrame(movieInfo.frameArchive[movieInfo.currentFrame]);
    }

    handleUserEvents();
    return;
  }

  public void doubleClickScript(byte b) {
    return;
  }

  /**
   * Records mouse state in movieInfo for the play thread instead of acting here, clearing mouseOut
   * first on every event. A press with clickCount above 1 sets doubleClick and not mouseDown, so a
   * double click does not also reach the panel; drags and other events go to the superclass.
   */
  public boolean handleEvent(Event evt) {
    movieInfo.mouseOut = false;

    if (evt.id == Event.MOUSE_EXIT) {
      movieInfo.currentMouseLayer = 0;
      movieInfo.mouseX = -1;
      movieInfo.mouseY = -1;
      movieInfo.mouseOut = true;
      return true;
    } else if (evt.id == Event.MOUSE_MOVE) {
      movieInfo.mouseX = evt.x;
      movieInfo.mouseY = evt.y;
      return true;
    } else if (evt.id == Event.MOUSE_DOWN) {
      movieInfo.stillDown = true;
      if (evt.clickCount > 1) movieInfo.doubleClick = true; else movieInfo.mouseDown =
          true;

      movieInfo.clickH = evt.x;
      movieInfo.clickV = evt.y;
      return true;
    } else if (evt.id == Event.MOUSE_UP) {
      movieInfo.stillDown = false;
      movieInfo.mouseUp = true;
      return true;
    }
    return super.handleEvent(evt);
  }

  synchronized public void movieScript() {
  }

  /**
   * L is 1-based and 0 means no layer. Mode 1 layers have no script; otherwise the layer's type 2
   * script is chosen when its cmdStatus has the mouseDown bit, and globalScript gets its name, so
   * script 3 gives mouseDown003 (). The layer slot must hold a record.
   */
  synchronized public void mouseDownScript(byte L) {
    byte scriptId;

// Check mouseDown event scripts
    if ((L != 0) &&
        (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
         Mode != 1)) {
// Running some script
      scriptId =
          movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
          LS2Id;

      if (scriptId != 0 && (movieInfo.LS2Archive[scriptId - 1].cmdStatus & mouseDownBit) == mouseDownBit) {
        globalScript = "mouseDown" + padded(scriptId) + "()";
      }
    }
    return;
  }

  /**
   * Same as mouseDownScript, for the mouseUp bit.
   */
  public void mouseUpScript(byte L) {
    byte scriptId;
// Check mouseUp event scripts
    if ((L != 0) &&
        (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
         Mode != 1)) {
// Running some script
      scriptId =
          movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
          LS2Id;

      if (scriptId != 0 && (movieInfo.LS2Archive[scriptId - 1].cmdStatus & mouseUpBit) == mouseUpBit) {
        globalScript = "mouseUp" + padded(scriptId) + "()";
      }
    }
    return;
  }


  /**
   * Same as mouseDownScript, for the mouseEnter bit.
   */
  public void mouseEnter(byte L) {
    byte scriptId;

    if ((L != 0) &&
        (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
         Mode != 1)) {
      scriptId =
          movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
          LS2Id;

      if (scriptId != 0 && (movieInfo.LS2Archive[scriptId - 1].cmdStatus & mouseEnterBit) == mouseEnterBit) {
        globalScript = "mouseEnter" + padded(scriptId) + "()";
      }
    }
    return;
  }

  /**
   * Same as mouseDownScript, for the mouseLeave bit.
   */
  public void mouseLeave(byte L) {
    byte scriptId;

// Check mouseLeave event scripts
    if ((L != 0) &&
        (movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
         Mode != 1)) {
// Running some script
      scriptId =
          movieInfo.frameArchive[movieInfo.currentFrame].layerArchive[L - 1].
          LS2Id;

      if (scriptId != 0 && (movieInfo.LS2Archive[scriptId - 1].cmdStatus & mouseLeaveBit) == mouseLeaveBit) {
        globalScript = "mouseLeave" + padded(scriptId) + "()";
      }
    }
    return;
  }

  /**
   * Prefixes two zeros and appends a space: 3 gives 003 with a trailing space and 12 gives 0012
   * with one.
   */
  String padded(int scriptId) {
    return "00" + String.valueOf(scriptId) + " ";
  }

  /**
   * Names the frame's script as exitFrame plus the padded id whenever FSType is nonzero.
   */
  public void frameScript() {
    if (movieInfo.frameArchive[movieInfo.currentFrame].FSType != 0) {
      globalScript = "exitFrame" +
          padded(movieInfo.frameArchive[movieInfo.currentFrame].scriptId) +
          "()";
    }
    return;
  }

  public void enterFrame() {
    toDoEnterFrame = false;
  }

  /**
   * Clearing mouseDown keeps the same press from being handled again.
   */
  public void moviePlay() {
    movieInfo.Stop = false;
    movieInfo.mouseDown = false;
  }

  public void movieStop() {
    movieInfo.Stop = true;
    movieInfo.mouseDown = false;
  }

  /**
   * Jumps to frame 1, the frame playback wraps to, not frame 0.
   */
  public void movieRewind() {
    goFrame(1);
    movieInfo.mouseDown = false;
  }

  /**
   * Acts only on a press strictly inside cast 0's rectangle, with zones set by the button widths:
   * with panelX 10 and casts 1 and 2 each 20 wide, x 11 to 30 plays, 32 to 50 stops, 52 and beyond
   * rewinds, and x 31 or 51 does nothing because the comparisons are strict.
   */
  public void processPanel() {
    if (movieInfo.mouseX > movieInfo.panelX) {
      if (movieInfo.mouseX < movieInfo.panelX + panelInfo.castArchive[0].W) {
        if (movieInfo.mouseY > movieInfo.panelY) {
          if (movieInfo.mouseY <
              movieInfo.panelY + panelInfo.castArchive[0].H) {
            if (movieInfo.mouseDown) {
              if (movieInfo.mouseX <
                  movieInfo.panelX + panelInfo.castArchive[1].W + 1) {
                moviePlay();
              } else if ((movieInfo.mouseX >
                    movieInfo.panelX + panelInfo.castArchive[1].W + 1) &
                    (movieInfo.mouseX <
                     movieInfo.panelX + panelInfo.castArchive[1].W +
                     panelInfo.castArchive[2].W + 1)) movieStop(); else if (movieInfo.
                      mouseX >
                      movieInfo.panelX + panelInfo.castArchive[1].W +
                      panelInfo.castArchive[2].W + 1) movieRewind();
            }
          }
        }
      }
    }
  }

  /**
   * Panel clicks count from frame 1 on and while the pointer is over the Canvas, and the click
   * flags are cleared then so a press acts on one cycle. The frame on screen then advances unless
   * stopped and wraps from the last frame to 1, so frame 0 is reached only at the start or through
   * goFrame.
   */
  public void handleUserEvents() {
    if (((movieInfo.currentFrame > 0) & !movieInfo.mouseOut)) {
      if (movieInfo.panelVisible != 0) processPanel();
      movieInfo.doubleClick = false;
      movieInfo.mouseDown = false;
      movieInfo.mouseUp = false;
    }
    // Cleared every cycle, so a goFrame call holds back the read and draw of only the next
    // playerCycle.
    goFrameCall = 0;

    if (goFrameCall == 0) if (!movieInfo.Stop) movieInfo.currentFrame++; // |

    if (movieInfo.currentFrame >= movieInfo.numOfFrames)
    {
      movieInfo.currentFrame = 1;
    }
    return;
  }

  /**
   * After play ends, steps movieInfo.currentFrame back one to redraw the frame last shown, since
   * handleUserEvents already advanced past it, and then restores the index. During play it copies
   * screenImage, which is null before run() creates it.
   */
  public void paint(Graphics g) {
    if (movieIsOver) {
      movieInfo.currentFrame = movieInfo.currentFrame - 1;
      refreshScreen();
      movieInfo.currentFrame = movieInfo.currentFrame + 1;
    } else if (screenImage != null)
      g.drawImage(screenImage, 0, 0, this);
  }


  /**
   * The reads must keep this order: panel casts, then the start block, whose mark() every later
   * reset() returns to; screenImage needs the stage size from the header. Since handleUserEvents
   * wraps the frame back to 1, the frame-count test stays true during play and the loop ends once
   * kill() sets killRead.
   */
  public void run() {
// Main play loop, get header block ..etc.

    movieIsOver = false;
    initStream();
    getControlPanel();
    getStartBlock();

    screenImage = createImage(movieInfo.movieW + 1, movieInfo.movieH + 1);
    movieGraphics = screenImage.getGraphics();
    movieInfo.JPEGOver = false;
    movieInfo.currentFrame = 0;

    while (!movieInfo.killRead && movieInfo.currentFrame < movieInfo.numOfFrames) {
      playerCycle();

      try {
        // The fixed pause, not the header's FPS, sets the pace between cycles.
        Thread.sleep(eventWait);
      } catch (InterruptedException E) {
      }
    }

    movieIsOver = true;
  }

  /**
   * Creates the thread only once; later calls do nothing while Player is set.
   */
  public void start() {
// | Starts play thread

    if (Player == null) {
      Player = new Thread(this);
      Player.start();
    }
  }

  /**
   * Resumes the thread after setting killRead so a frozen thread can reach the loop test and
   * finish; run() then sets movieIsOver.
   */
  public void kill() {
    if (Player != null) {
      movieInfo.killRead = true; // | Ends play thread
      Player.resume();
    }
  }
}
