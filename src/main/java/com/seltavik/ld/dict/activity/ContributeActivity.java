/*
 * Shows an editable form prefilled with a word and its description taken from the intent. The send
 * button packs the current text into a plain-text share intent and opens the system chooser with
 * it.
 */
package com.seltavik.ld.dict.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.seltavik.ld.dict.physics.R;

import helper.AppUtils;

/**
 * Contribute form: the word and its description (extras wordName, WordDesc) to edit; send hands
 * the edited text to the platform's share chooser.
 */
public class ContributeActivity extends ActionBarImplementation {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When AppUtils.initializeOrLeave returns true, onCreate ends here, before any layout is
        // set or any view is looked up.
        if (AppUtils.initializeOrLeave(this)) {
            return;
        }
        setContentView(R.layout.activity_contribute);
        setupActionBar(getString(R.string.contribute), findViewById(R.id.toolbar), null, true);
        EditText word = findViewById(R.id.contributeWord);
        EditText description = findViewById(R.id.contributeDesc);
        word.setText(getIntent().getStringExtra("wordName"));
        description.setText(getIntent().getStringExtra("WordDesc"));
        // Read once here and captured by the click listener; if the extra is missing, Java string
        // concatenation makes the subject end with "null".
        String fromPage = getIntent().getStringExtra("fromPage");
        findViewById(R.id.contributeSend).setOnClickListener(v -> {
            Intent send = new Intent(Intent.ACTION_SEND);
            send.setType("text/plain");
            send.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.contribution_subject) + ": " + fromPage);
            // The fields are read at click time, so edits made after the prefill are what gets
            // sent. One blank line separates the word from the description.
            send.putExtra(Intent.EXTRA_TEXT, word.getText() + "\n\n" + description.getText());
            startActivity(Intent.createChooser(send, getString(R.string.send)));
        });
    }
}
