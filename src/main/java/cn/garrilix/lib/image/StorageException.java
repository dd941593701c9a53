/*
 * Checked exception that ImageFile throws when external storage is nearly full.
 */
package cn.garrilix.lib.image;

@SuppressWarnings("serial")
public class StorageException extends Exception {
}
