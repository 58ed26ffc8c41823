/*
 * Forces width and height to match each time this Ellipse subclass is reshaped.
 */
package symantec.itools.awt.shape;

/**
  * A <code>Circle</code> is a 2D shape that consists of a circle of 
  * variable size.
  */
public class Circle extends Ellipse 
{
 public Circle() 
 {
 }

 /**
  * @exclude
  * resizes Circle, keeping its width and height equal
  */
 public void reshape(int x, int y, int w, int h)
 {
  // Compares against the old size still in the fields: 50x50 reshaped to 50x80 becomes 80x80, and
  // reshaped to 60x90 becomes 60x60.
  if (width == w) {
   // height was changed -- make width equal to it
   width = height = h;
  }
  else if (height == h) {
   // width was changed -- make height equal to it
   height = width = w;
  }
  else {
   // some other change was made: Resizing thru Panel/Container size
   width = height = Math.min(w, h);
  }

   super.reshape(x, y, width, height);
 }
}
