package com.seldedex.android.activity;

class LoadProductRunnable implements Runnable{
	final BrowseProductActivity activity;

	LoadProductRunnable(final BrowseProductActivity activity){
		this.activity = activity;
	}

	@Override
	public void run(){
		// Its only work is loading the favorite.
		activity.loadFavorite();
	}
}
