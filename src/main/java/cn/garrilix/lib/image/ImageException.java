/*
 * Checked exception that ImageFile throws when a bitmap can't be decoded or saved.
 */
package cn.garrilix.lib.image;

@SuppressWarnings("serial")
public class ImageException extends Exception {

    public ImageException(String detailMessage) {
        super(detailMessage);
    }

    public ImageException() {
        super();
    }

}
