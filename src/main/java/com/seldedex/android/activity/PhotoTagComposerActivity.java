package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.Gson;
import com.seldedex.R;
import com.seldedex.android.activity.base.BaseActivity;
import com.seldedex.android.adapter.TagListAdapter;
import com.seldedex.android.model.Tag;
import com.zenrobex.android.common.AndroidUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks the name of a brand (type 1) or place (type 5) tag: from the recent tags of that type, or
 * by typing it, with suggestions from the place service (type 5) or the shop suggest service. The
 * chosen tag goes back as "extra_tag".
 */
public class PhotoTagComposerActivity extends BaseActivity {

    private static final String EXTRA_TAG_TYPE = "extra_tag_type";
    private static final String EXTRA_IMAGE_URI = "extra_image_uri";
    private static final String RECENT_TAGS_KEY = "recent_tags_";
    private static final int MAX_RECENT_TAGS = 20;

    EditText searchInput;
    View searchIcon;
    View cancelButton;
    View clearButton;
    /** Recent tags of the selected type, most recent first; the rows of the recent list. */
    List<Tag> tags;
    int selectedType;
    /** The last shop suggestions, looked up when the typed name is picked. */
    final Suggestions suggestionData = new Suggestions();

    private TagListAdapter suggestionAdapter;
    private ListView suggestionList;
    private final Handler suggestionHandler = new PhotoTagSuggestionHandler(this);

    static class Suggestions {
        List<Tag> items = new ArrayList<Tag>();
    }

    public static void launch(Activity activity, int tagType, Uri image, int requestCode) {
        Intent intent = new Intent(activity, PhotoTagComposerActivity.class);
        intent.putExtra(EXTRA_TAG_TYPE, tagType);
        intent.putExtra(EXTRA_IMAGE_URI, image);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_tag_composer);
        selectedType = getIntent().getIntExtra(EXTRA_TAG_TYPE, Tag.ITEM_TAG_TYPE_BRAND);
        setTitleAndButtons(selectedType == Tag.ITEM_TAG_TYPE_PLACE ? "标记地点" : "标记品牌", true, false);

        searchIcon = findViewById(R.id.search_icon);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.addTextChangedListener(new PhotoTagComposerTextWatcher(this));
        searchInput.setOnEditorActionListener(new PhotoTagComposerEditorActionListener(this));
        clearButton = findViewById(R.id.btn_clear);
        cancelButton = findViewById(R.id.btn_cancel);
        View.OnClickListener clearListener = new PhotoTagComposerClearClickListener(this);
        clearButton.setOnClickListener(clearListener);
        cancelButton.setOnClickListener(clearListener);

        suggestionAdapter = new TagListAdapter(this);
        suggestionList = (ListView) findViewById(R.id.suggestion_list);
        suggestionList.setAdapter(suggestionAdapter);
        suggestionList.setOnItemClickListener(new PhotoTagComposerSuggestionClickListener(this));
        suggestionList.setVisibility(View.GONE);

        tags = loadRecentTags();
        List<String> names = new ArrayList<String>(tags.size());
        for (Tag tag : tags) {
            names.add(tag.getDisplayTextInList());
        }
        ListView recentList = (ListView) findViewById(R.id.recent_tags);
        recentList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        recentList.setOnItemClickListener(new PhotoTagComposerItemClickListener(this));
    }

    private List<Tag> loadRecentTags() {
        List<Tag> list = null;
        String json = getSharedPrefs().getString(RECENT_TAGS_KEY + selectedType, null);
        if (json != null) {
            list = new Gson().fromJson(json, new TagListTypeToken(this).getType());
        }
        return list == null ? new ArrayList<Tag>() : list;
    }

    /**
     * Shows the typed name as the first suggestion at once, then asks the suggestion service in
     * the background; its answer comes back through PhotoTagSuggestionHandler.
     */
    void search() {
        String query = searchInput.getText().toString().trim();
        if (query.length() > 0) {
            Tag typed = new Tag();
            typed.setName(query);
            typed.type = selectedType;
            suggestionAdapter.tags = new ArrayList<Tag>();
            suggestionAdapter.tags.add(typed);
            suggestionAdapter.notifyDataSetChanged();
            suggestionList.setVisibility(View.VISIBLE);
            AndroidUtils.runInBackground(new SuggestionFetch(suggestionHandler, suggestionUrl(query)));
        }
    }

    /** The suggestion services' address is the setting seldedex.server when it is set. */
    private String suggestionUrl(String query) {
        String q;
        try {
            q = URLEncoder.encode(query, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            q = query;
        }
        if (selectedType == Tag.ITEM_TAG_TYPE_PLACE) {
            return System.getProperty("seldedex.server", "http://api.map.example") + "/place/v2/suggestion?output=json&query=" + q;
        }
        return System.getProperty("seldedex.server", "http://suggest.example") + "/sug?code=utf-8&callback=cb&q=" + q;
    }

    /**
     * Lists the suggestions after the typed name. Shop suggestions are also kept in
     * suggestionData.
     */
    void showSuggestions(List<Tag> list, boolean fromETao) {
        if (fromETao) {
            suggestionData.items = list;
        }
        Tag typed = suggestionAdapter.tags.isEmpty() ? null : suggestionAdapter.tags.get(0);
        suggestionAdapter.tags = new ArrayList<Tag>();
        if (typed != null) {
            suggestionAdapter.tags.add(typed);
        }
        suggestionAdapter.tags.addAll(list);
        suggestionAdapter.notifyDataSetChanged();
        suggestionList.setVisibility(View.VISIBLE);
    }

    Tag findTagByName(List<Tag> list, String name) {
        if (list != null) {
            for (Tag tag : list) {
                if (tag.getName() != null && tag.getName().equalsIgnoreCase(name)) {
                    return tag;
                }
            }
        }
        return null;
    }

    /**
     * Moves the tag to the front of the recent tags and stores them. position is its row in the
     * recent list, or -1 for a tag that may not be there yet.
     */
    void addTagAt(Tag tag, int position) {
        if (position >= 0 && position < tags.size()) {
            tags.remove(position);
        } else {
            tags.remove(tag);
        }
        tags.add(0, tag);
        while (tags.size() > MAX_RECENT_TAGS) {
            tags.remove(tags.size() - 1);
        }
        getSharedPrefs().edit().putString(RECENT_TAGS_KEY + selectedType,
                new Gson().toJson(tags, new TagListTypeToken(this).getType())).apply();
    }

    void selectTag(Tag tag) {
        Intent data = new Intent();
        data.putExtra("extra_tag", tag);
        setResult(RESULT_OK, data);
        finish();
    }

    /** Fetches one suggestion answer and hands its text to the handler as message 1. */
    static class SuggestionFetch implements Runnable {
        private final Handler handler;
        private final String url;

        SuggestionFetch(Handler handler, String url) {
            this.handler = handler;
            this.url = url;
        }

        @Override
        public void run() {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    connection.disconnect();
                }
                Message msg = handler.obtainMessage(1);
                msg.getData().putString("result_content", out.toString("UTF-8"));
                handler.sendMessage(msg);
            } catch (Exception e) {
                // No answer: only the typed name stays listed.
                e.printStackTrace();
            }
        }
    }
}
