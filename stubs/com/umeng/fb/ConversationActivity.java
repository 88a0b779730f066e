package com.umeng.fb;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * Stand-in for the feedback service's conversation screen: the messages of FeedbackService in a
 * list (android.R.id.list), a text field (android.R.id.edit) and a Send button
 * (android.R.id.button1) that adds the typed message.
 */
public class ConversationActivity extends Activity {
	private FeedbackService service;
	private ArrayAdapter<String> adapter;
	private EditText input;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		service = new FeedbackService(this);

		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		ListView list = new ListView(this);
		list.setId(android.R.id.list);
		adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, service.getConversation());
		list.setAdapter(adapter);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));

		LinearLayout row = new LinearLayout(this);
		input = new EditText(this);
		input.setId(android.R.id.edit);
		input.setHint("Your message");
		row.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		Button send = new Button(this);
		send.setId(android.R.id.button1);
		send.setText("Send");
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String text = input.getText().toString().trim();
				if (text.length() > 0) {
					// Kept on the device only, where the real feedback screen sends it to the
					// service.
					service.send(text);
					adapter.add("Me: " + text);
					input.setText("");
				}
			}
		});
		row.addView(send);
		root.addView(row);
		setContentView(root);
	}
}
