/*
 * Abstract comparison callback: subclasses supply compareObjects, and lessThan turns its sign into
 * an ordering that reverse flips. callBackSwap keeps a row-flag BitSet and a selected row in step
 * when it is told two Matrix objects were swapped.
 */
package symantec.itools.awt;

import java.util.BitSet;

abstract public class CompareCells implements CompareFuncCB
{
   abstract public int compareObjects(Object obj1, Object obj2);

   public boolean lessThan(Object obj1, Object obj2)
   {
      int result = compareObjects(obj1, obj2);
      if (lessOrBig)
         return result < 0;
      else
         return result > 0;
   }

   public void setCurrentBitSet(BitSet bs)
   {
      this.bs = bs;
   }

   public void setSelectedRow(int selRow)
   {
      this.selRow = selRow;
   }

   public int getSelectedRow()
   {
      return selRow;
   }

   /**
    * Exchanges the bits at m1.row and m2.row and moves selRow along with its row; setCurrentBitSet
    * must be called first, or bs is null.
    */
   public void callBackSwap(Object obj1, Object obj2)
   {
      Matrix m1 = (Matrix) obj1;
      Matrix m2 = (Matrix) obj2;
      boolean b1 = bs.get(m1.row);
      boolean b2 = bs.get(m2.row);
      if (b1)
         bs.set(m2.row);
      else
         bs.clear(m2.row);
      if (b2)
         bs.set(m1.row);
      else
         bs.clear(m1.row);

      if (selRow == m1.row)
         selRow = m2.row;
      else if (selRow == m2.row)
         selRow = m1.row;
   }

   public void reverse()
   {
      lessOrBig = !lessOrBig;
   }

   protected BitSet bs;
   protected int selRow = -1;
   protected boolean lessOrBig = true;

}
