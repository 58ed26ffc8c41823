package geo.emblaze;

// A layer under script control: the script moves, zooms and recolours
// PuppetLayer and PuppetCast instead of the frame's own layer.
class Puppet {

	movieLayer PuppetLayer;

	movieCast PuppetCast;

	Puppet(movieStruct movieInfo, int frame, int layer) {
		movieLayer[] layers = movieInfo.frameArchive[frame].layerArchive;
		movieLayer from = layers == null ? null : layers[layer - 1];
		PuppetLayer = new movieLayer();
		if (from == null) {
			PuppetLayer.hRatio = 100;
			PuppetLayer.vRatio = 100;
			PuppetCast = new movieCast();        // an empty layer draws nothing until a cast is set
			return;
		}
		PuppetLayer.Mode = from.Mode;
		PuppetLayer.mediaType = from.mediaType;
		PuppetLayer.mediaId = from.mediaId;
		PuppetLayer.XLoc = from.XLoc;
		PuppetLayer.YLoc = from.YLoc;
		PuppetLayer.Ink = from.Ink;
		PuppetLayer.LS1Id = from.LS1Id;
		PuppetLayer.LS2Id = from.LS2Id;
		PuppetLayer.hRatio = from.hRatio;
		PuppetLayer.vRatio = from.vRatio;
		PuppetCast = movieInfo.castArchive[from.mediaId - 1];
	}

	void setLayerMedia(movieCast cast) {
		PuppetCast = cast;
		PuppetLayer.mediaId = cast.Id;
	}
}
