/*
 * Plain field holder with no methods; each field keeps its Java default until assigned.
 */
package geo.emblaze;

class frameScript1 {

	byte FS1Id;

	String URLData;

	short frameToGo;

	byte cursorId;

	short castToChange;

	byte soundToPlay;
}
