/*
 * Pairs a byte cast count with an array of cast entries.
 */
package geo.emblaze;

class panelStruct {

	byte numOfCasts;

	movieCast castArchive[];

}
