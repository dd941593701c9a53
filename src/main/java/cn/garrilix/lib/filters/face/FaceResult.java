/*
 * Holds the detected faces. copyFrom shares the source's array reference instead of copying its
 * elements.
 */
package cn.garrilix.lib.filters.face;

import java.io.Serializable;

public class FaceResult implements Serializable{
    public FaceInfo[] faces;

    public void copyFrom(FaceResult src) {
        faces = src.faces;
    }
}
