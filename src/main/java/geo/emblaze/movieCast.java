/*
 * Cast record; Puppet picks one from castArchive by a layer's one-based mediaId.
 */
package geo.emblaze;

class movieCast {

	short Id;

	short numOfObjects;

	short X;

	short Y;

	short W;

	short H;

	short regX;

	short regY;

	movieObject objectArchive[];
}
