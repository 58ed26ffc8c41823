/*
 * Plain event record; layerScript1 keeps its instances in the eventArchive slots.
 */
package geo.emblaze;

class layerEvent {

	byte Type;

	byte cmdStatus;

	String URLData;

	short frameToGo;

	byte cursorId;

	short castToChange;

	byte soundToPlay;
}
