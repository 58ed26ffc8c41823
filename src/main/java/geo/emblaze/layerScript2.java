/*
 * Plain pair of byte fields with no methods or logic.
 */
package geo.emblaze;

class layerScript2 {

	byte Id;

	byte cmdStatus;
}
