package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;
import java.beans.Beans;
import java.io.IOException;
import java.io.ObjectInputStream;

import symantec.itools.lang.OS;

/**
 * A bean that displays a changing color image.
 */
public class Plasma extends Canvas implements Runnable {

	int[] xpoints, ypoints;
	byte[] red, green, blue;  
	byte[] buffer;
	byte[] costab;
	Dimension dim;
	transient IndexColorModel cModel;
	transient Image img;  // toolkit's fast image used to paint plasma
	byte x1, x2, y1, y2, x1mod = 6, x2mod = 8, y1mod = 6, y2mod = 4;
	boolean keepGoing = true, suspended = false, stopThread = false, Threadstopped = false;
	transient Thread displayThread;
	private boolean previewMode = false;
	private transient int iteration;
   
	public Plasma() {

		xpoints = new int[5];
		ypoints = new int[5];
 		red = new byte[128];
		green = new byte[128];
		blue = new byte[128];
		dopalette();
		cModel = new IndexColorModel(7,128,red,green,blue);
		costab = new byte[256];  // cos data used to compute plasma
		setupcos();
		createBuffer();
	}

	void createBuffer() {
		dim = size();
		// buffer holds 100 spare rows below the visible area
		buffer = new byte[dim.width * (dim.height + 100)];  
		img = null;
	}

	public synchronized void addNotify() {

		super.addNotify();
	
		// create a new thread and start moving the plasma
		keepGoing = true;
		displayThread = new Thread(this);
		displayThread.setPriority(Thread.MIN_PRIORITY);
		displayThread.start();
	}


	public synchronized void removeNotify() {

		keepGoing = false;
		stopThread = false;
		Thread displayThread = this.displayThread;  // the thread clears the field as it ends
         
		if( displayThread != null &&displayThread.isAlive() ) {
			displayThread.setPriority(Thread.MAX_PRIORITY);
		}
	
		if( displayThread != null && displayThread.isAlive() ) {
			/* this thread must be running */
			displayThread.resume();
		}
          
		while(displayThread!= null && displayThread.isAlive() ) {
			try {
				Thread.sleep (40);
			}
			catch( Exception ex ) { }
		}
		super.removeNotify();
	}

	public void startPlasma () {
		suspended = false;
		show ();
	}

	public void stopPlasma () {
		suspended = true;
	}

	public synchronized void show () {

		stopThread = false;
		if (displayThread != null && Threadstopped) {
			// The thread suspended itself after a hide: woken, it shows the plasma again.
			displayThread.setPriority(Thread.MAX_PRIORITY);
			displayThread.resume();
		}
		else
			super.show();
	}

	/** replace Component.hide() */
	public synchronized void hide () {

		if( !Threadstopped ) {
			stopThread = true;
			if (displayThread != null) {
				displayThread.setPriority(Thread.MAX_PRIORITY);
			}
		}
	}

	/** Recreates the pixel buffer for the new size. */
	public synchronized void reshape(int x, int y, int width, int height) {
				
		super.reshape(x, y, width, height);
		createBuffer();	
	}

	public void setPreviewMode (boolean f) {
		previewMode = f;
		repaint ();
	}

	public boolean getPreviewMode () {
		return previewMode;
	}

	public boolean isPreviewMode () {
		return previewMode;
	}

	
	/** 
	 * Overides the run() method in the <code>Runnable</code> interface.
	 */
	public void run () {
	
		while(keepGoing) {
			if( !stopThread && !suspended && ( previewMode || ! Beans.isDesignTime() ) ) {
				repaint();		// This calls update() and then paint()
			}
			if( stopThread ) {
				super.hide();  // fast image disappears
				Threadstopped = true;
				displayThread.setPriority(Thread.MIN_PRIORITY);
				displayThread.suspend();
				Threadstopped = false;
				if( keepGoing ) {
					super.show();  // let fast image appear again
					displayThread.setPriority(Thread.MIN_PRIORITY);
				}
			}
			else {
				if(keepGoing) {
					try {
						Thread.sleep (100);
					}
					catch( Exception ex ) { }
				}
			}
		} // end while

		displayThread = null;
		// This thread is not restarted; addNotify starts a new one.
	} // end run()


	private final transient int MAX_ITERATION_GC = 25;

	/** 
	 * Overides the paint() method in the <code>Component</code> interface.
	 *
	 * @param <code>Graphics</code> object that this bean paints to
	 */
	public void paint (Graphics g) {

		if( !suspended  && ( previewMode || ! Beans.isDesignTime() ) ) {
			moveplasma();
		}
		if( img == null ) {
			drawplasma();
			try { // Toolkit fast image displays plasma
				img = createImage( new MemoryImageSource( 
						dim.width, dim.height, cModel, buffer, 0, dim.width)
					);
			} 
			catch( Exception ex ) { }
		} // end if img == null
		if (OS.isMacintosh()) {
			g.clipRect(0, 0, dim.width, dim.height);
		}
		g.drawRect(0, 0, dim.width - 1, dim.height - 1);
		g.clipRect(1, 1, dim.width - 2, dim.height - 2);
		if( img != null ) {
			if (OS.isMacintosh()) {
				// no image observer on the Macintosh
				g.drawImage( img, 1, 1, null );
			}
			else {
				g.drawImage( img, 1, 1, this ); 
			}
		}
		if ( ++iteration > MAX_ITERATION_GC ) {
			System.gc();
			iteration = 0;
		}
	} /* end paint() */
	
	/** 
	 * Paints without first clearing the background as Component.update() does.
	 *
	 * @param g the <code>Graphics</code> object to paint to
	 */
	public void update (java.awt.Graphics g) {
		paint(g);
	}

	/** draws plasma in current frame */
	public void drawplasma() {
		
		char t1,t2,t3,t4;
		int j, i;

		t3 = (char) y1;
		t4 = (char) y2;

		for (j = 0; j < dim.height * dim.width; j += dim.width + dim.width + dim.width) {
			t1 = (char) x1;
			t2 = (char) x2;
			for (i = 0; i < dim.width; i += 4) {
				buffer[i+j] = (byte) (costab[t1 & 255] + costab[t2 & 255] + costab[t3 & 255] + costab[t4 & 255]);
				buffer[i+j+1] = buffer[i+j] ;
				buffer[i+j+2] = buffer[i+j] ;
				buffer[i+j+3] = buffer[i+j] ;
				// now duplicate plasma 2 more rows below
				buffer[i+j+dim.width] = buffer[i+j] ;		
				buffer[i+j+dim.width+1] = buffer[i+j] ;
				buffer[i+j+dim.width+2] = buffer[i+j] ;
				buffer[i+j+dim.width+3] = buffer[i+j] ;
				buffer[i+j+dim.width+dim.width] = buffer[i+j] ;		
				buffer[i+j+dim.width+dim.width+1] = buffer[i+j] ;
				buffer[i+j+dim.width+dim.width+2] = buffer[i+j] ;
				buffer[i+j+dim.width+dim.width+3] = buffer[i+j] ;
				t1 = (char) (t1 + x1mod);
				t2 = (char) (t2 + x2mod);
			}
			t3 = (char) (t3 + y1mod);
			t4 = (char) (t4 + y2mod);
		}
	}

	/** manipulates movement of image data */
	public void moveplasma() {
		
		x1 -= (x1mod * 2);
		y1 += (y1mod * 2);
		x1 += (int) (Math.random() * 3);
		x2 -= (int) (Math.random() * 4);
		y1 += (int) (Math.random() * 3);
		y2 -= (int) (Math.random() * 5);
		if (img != null) {
			img.flush();
		}
		img = null;
	}
	
	/** initializes palette data */
	public void dopalette() {
	
		int i;

		for(i=0;i<32;i++){
			red[i] = (byte) 255;
			green[i] = 0;
			blue[i] = (byte) (8 * i);
		}
	 
		for(i=32;i<96;i++){
			red[i] = (byte) (255 - 8 * i);
			green[i] = (byte) (8 * i);
			blue[i] = (byte) 255;
		}

		for(i=64;i<96;i++){
			red[i] = 0;
			green[i] = (byte) 255;
			blue[i] = (byte) (255 - 8 * i);
		}

		for(i=96;i<128;i++){
			red[i] = (byte) (8 * i);
			green[i] = (byte) (255 - 8 * i);
			blue[i] = 0;
		}
	}

	/** initializes cos data */
	public void setupcos() {
		
		for(int i=0;i<256;i++){
			costab[i] = (byte) (16 + (Math.cos((double)i*360.0/255.0/180.0*Math.PI) * 15.0) );
		}
	}

	/**
	 * Override the method in <code>Serializable</code> to add constructor logic here.
	 *
     * @exception IOException An error occurred reading the serialized object (corrupted file). <p>User Response: Serialize the object again.
     * @exception ClassNotFoundException The class cannot be found. <p>User Response: Make sure the class exists and is visible.
	 */
	private void readObject (ObjectInputStream in) throws IOException, ClassNotFoundException {

		in.defaultReadObject();
		cModel = new IndexColorModel(7,128,red,green,blue);
	}
} // end class Plasma
