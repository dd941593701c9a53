/*
 * Contract for items shown as cards: an identified source with images, an image size type,
 * products and a total, plus saved, locked and highlight state.
 */
package com.seldedex.android.model;

import com.zenrobex.android.common.model.Identified;
import com.seldedex.android.image.ImageSizeType;

import java.util.List;

public interface ContentCard extends Identified {
	public OwnerType getSourceType();
	public MImages getImages();
	public ImageSizeType getImageSizeType();
	public List<Product> getProducts();
	public int getTotal();
	public void setHighlighted(boolean highlighted);
	public boolean isSaved();
	public boolean isLocked();
}
