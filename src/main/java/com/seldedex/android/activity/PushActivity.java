/*
 * A plain Activity, so nothing is injected and no sign-in is checked. It shows the pushed text and
 * closes through PushCloseClickListener.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.seldedex.R;

/**
 * Shows a pushed text message (Intent.EXTRA_TEXT); the close button finishes it.
 */
public class PushActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the extra is missing, setText receives null and the view shows empty text.
        setContentView(R.layout.activity_push);
        ((TextView) findViewById(R.id.push_message)).setText(getIntent().getStringExtra(Intent.EXTRA_TEXT));
        findViewById(R.id.btn_close).setOnClickListener(new PushCloseClickListener(this));
    }
}
