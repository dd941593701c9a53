/*
 * Edits one string passed in and out through the "text_bubble_pre_str" extra. onCreate fills the
 * editor with the incoming text and puts the cursor at its end; OK returns the edited text with
 * RESULT_OK, Cancel returns RESULT_CANCELED, and a touch released on the outer layout finishes
 * without setting a result.
 */
package com.seldedex.android.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.seldedex.R;

public class TextInputActivity extends Activity implements View.OnClickListener, View.OnTouchListener {

    private Button cancelButton, okButton;

    private EditText textEditor;

    private String initialText;

    public TextInputActivity() {
        super();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.content_cancel:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.content_ok:
                Intent data = new Intent();
                // The same key carries the text both ways, so the caller reads the result under
                // the key it sent.
                data.putExtra("text_bubble_pre_str", textEditor.getText().toString());
                setResult(RESULT_OK, data);
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_input_activity);
        initialText = getIntent().getStringExtra("text_bubble_pre_str");
        textEditor = (EditText)findViewById(R.id.content);
        cancelButton = (Button)findViewById(R.id.content_cancel);
        okButton = (Button)findViewById(R.id.content_ok);

        if (initialText != null) {
            textEditor.setText(initialText);
        }

        final CharSequence quoteText = textEditor.getText();
        // The check guards the cast before the cursor moves to the end, for example to position 5
        // for the text "hello".
        if (quoteText instanceof Editable) {
            Selection.setSelection((Editable)quoteText, quoteText.length());
        }

        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        findViewById(R.id.text_main_layout).setOnTouchListener(this);
        findViewById(R.id.text_input_layout).setOnTouchListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int viewId = v.getId();

        // Touches on the inner input layout return false so that layout's own handling proceeds;
        // on the outer layout every touch is consumed and only ACTION_UP finishes the screen.
        if (viewId == R.id.text_input_layout) {
            return false;
        } else if (viewId == R.id.text_main_layout) {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_UP) {
                finish();
            }
        }
        return true;
    }

}
