/*
 * Frame record; Puppet reads its layerArchive by one-based layer number, allowing null.
 */
package geo.emblaze;

class movieFrame {

	byte numOfLayers;

	byte Sound1;

	byte Sound2;

	byte FSType;

	byte scriptId;

	byte waitFor;

	short segNumOfCasts;

	byte numOfLS1;

	byte numOfLS2;

	movieLayer layerArchive[];
}
