/*
 * Layer record; Puppet copies each of these fields into its own separate layer.
 */
package geo.emblaze;

class movieLayer {

	byte Mode;

	byte mediaType;

	short mediaId;

	short XLoc;

	short YLoc;

	byte Ink;

	byte LS1Id;

	byte LS2Id;

	double hRatio;

	double vRatio;
}
