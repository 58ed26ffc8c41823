/*
 * One tick of a slider: a and b are the ends of the tick line across the slider, c the tick's
 * pixel position along it.
 */
package symantec.itools.awt;

class SliderTick
{
	int a;
	int b;
	int c;

	/**
	 * The fourth value, the tick's offset from the first tick, is not kept: c holds the position.
	 */
	SliderTick(int a, int b, int c, int offset)
	{
		this.a = a;
		this.b = b;
		this.c = c;
	}
}
