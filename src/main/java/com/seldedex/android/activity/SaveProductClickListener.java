/*
 * Save button handler. Without a chosen collection it only shows a toast. When the activity needs
 * a post, it shows progress, builds a favorite request from either the saved item or the media
 * items, and runs that request on the event bus with a callback for the reply. Otherwise it
 * returns the chosen collection to the caller and finishes.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.seldedex.R;
import com.seldedex.android.model.MidasUser;
import com.seldedex.android.request.PostFavoriteRequest;

class SaveProductClickListener implements View.OnClickListener
{

	final SaveProductActivity	activity;

	SaveProductClickListener(SaveProductActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.selectedCollection == null)
		{
			activity.showToast("亲，别忘了给宝贝选个抽屉呀！", Toast.LENGTH_SHORT);
		}
		else
		{
			if (activity.needsPost)
			{
				PostFavoriteRequest req = null;

				activity.showProgress(R.string.posting, true);

				MidasUser user = activity.getMainUserManager()
						.getCurrentUser();

				// An existing item is posted with its own ids, rating, city and description,
				// together with the edited title and the picked category.
				if (activity.savedItem != null)
				{
					req = new PostFavoriteRequest(user.getProfileUrl(),
							user.getTimestamp(),
							user.getId(),
							activity.selectedCollection.getIdText(),
							activity.savedItem.getItemId(),
							activity.savedItem.getItemEntityId(),
							null,
							activity.titleInput.getText()
									.toString(),
							activity.savedItem.getRating(),
							activity.savedItem.getCity(),
							activity.savedItem.getDescription(),
							activity.categoryPicker.getCategoryId(),
							activity.selectedCollection.getTimestamp(),
							null,
							null);
				}
				else
				{
					// New content instead serializes the media items to JSON, keeping only fields
					// marked with the Expose annotation. It is sent with the literal 5 in the
					// item-id slot and the title in a later argument.
					String url = new com.google.gson.GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(activity.mediaItems);

					req = new PostFavoriteRequest(user.getProfileUrl(),
							user.getTimestamp(),
							user.getId(),
							activity.selectedCollection.getIdText(),
							5L,
							null,
							null,
							null,
							0.0F,
							null,
							null,
							activity.categoryPicker.getCategoryId(),
							activity.selectedCollection.getTimestamp(),
							activity.titleInput.getText()
									.toString(),
							url);
				}

				// The callback gets this listener so that it can reach the activity when the reply
				// arrives.
				req.addListener(new SaveProductPostCallback(SaveProductClickListener.this));
				activity.getEventBus()
						.execute(req);
			}
			else
			{
				// The chosen collection goes back under the extraCollection key with RESULT_OK,
				// and no network call is made.
				Intent intent = new Intent();
				intent.putExtra("extraCollection", activity.selectedCollection);

				activity.setResult(Activity.RESULT_OK, intent);

				activity.finish();
			}
		}
	}
}
