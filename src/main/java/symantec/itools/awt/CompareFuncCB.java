/*
 * Extends CompareFunc with a hook called with two swapped objects.
 */
package symantec.itools.awt;

public interface CompareFuncCB extends CompareFunc
{
   public void callBackSwap(Object obj1, Object obj2);
}
