/*
 * Empty class: declares no fields or methods, so holds no state.
 */
package geo.emblaze;

class pointObj {
}
