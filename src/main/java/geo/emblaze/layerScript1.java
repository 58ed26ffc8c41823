package geo.emblaze;

class layerScript1 {

	byte Id;

	byte numOfEvents;

	// One place for each event a script can hold; getNextFrame fills them.
	layerEvent eventArchive[] = new layerEvent[Byte.MAX_VALUE];
}
