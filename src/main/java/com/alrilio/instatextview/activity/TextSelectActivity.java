/*
 * A full-screen text entry screen that keeps the soft keyboard visible and can prefill its
 * EditText from the launching intent's "text" extra. On confirm it stores the entered string in
 * the static result_data_item and finishes with RESULT_OK. The back button, the back key and
 * touches that no view consumes all close the screen. The returned intent carries no extras, so
 * the caller reads the text from the static field.
 */
package com.alrilio.instatextview.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.alrilio.instatextview.R;
import com.alrilio.instatextview.activity.part.SelectItem;

public class TextSelectActivity extends Activity {

	/**
	 * Holds the confirmed text after finish() until the caller reads it; being static, it keeps
	 * the last value until the next confirm overwrites it.
	 */
	public static Object result_data_item = null;
	public final static String TEXT_EDIT_ITEMS = "TEXT_EDIT_ITEMS";
	public final static String TEXT_EDIT_RETURN = "TEXT_EDIT_RETURN";
	public final static String TEXT_EDIT_DEFAULT = "TEXT_EDIT_DEFAULT";
	
	private EditText mEditTextContent;
	public static String defaultText; 
	public static int defaultPosition=0; 
	private View v_back;
	private View v_right;
	private RelativeLayout selectLayout;

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_select);
		// Asks for the soft keyboard to be shown whenever this window gains focus.
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
		//no title, full screen displayed
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		selectLayout=(RelativeLayout)findViewById(R.id.text_select);
		
		mEditTextContent = (EditText) findViewById(R.id.edit_text);
		
		v_back = findViewById(R.id.btBack);
		v_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(
				Context.INPUT_METHOD_SERVICE);
				// toggleSoftInput flips the keyboard state, so it is only called while the input
				// method is active, which hides the keyboard before the screen closes.
				if (imm.isActive()) {
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);						
				}
				finish(); 
			}
		});
		v_right = findViewById(R.id.v_Right);
		v_right.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				//edit text can not be empty
				if (mEditTextContent.getText().toString().trim().length() == 0) {
					Toast.makeText(TextSelectActivity.this, "Text can not be empty!", Toast.LENGTH_LONG).show();
				} else {
					InputMethodManager imm = (InputMethodManager)getApplicationContext().getSystemService(
							Context.INPUT_METHOD_SERVICE);
					if (imm.isActive()) {
						imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);						
					}
					// Only empty or whitespace-only input is rejected; accepted text keeps its
					// surrounding spaces, e.g. "  hi " is stored as typed, not trimmed.
					SelectItem item = new SelectItem(mEditTextContent.getText().toString(), ""); 
					item.setData(mEditTextContent.getText().toString());
					textSelectedReturn(item);
				}
			}
		});
		
		// The prefill is optional; without the extra the field starts empty.
		String text = getIntent().getStringExtra("text");	
		if(text != null){
			mEditTextContent.setText(text); 
		}
	}
	//when click any place that is not on mEditTextContent(selectLayout) return resultCode 0
	public boolean onTouchEvent(MotionEvent event) {
		// Only touches that no child view consumed reach here, so typing in the EditText does not
		// cancel, but tapping empty space does.
		setResult(RESULT_CANCELED, null);
		finish();
		return true;
	}
	//when click backward key return resultCode 0
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			setResult(RESULT_CANCELED, null);
			finish();
			return true;
		}
		// Other keys are reported as not handled.
		return false;
	}

    protected void textSelectedReturn(SelectItem selectedItem) {
        try {
            if (selectedItem != null) {
                // The caller must read this field after RESULT_OK, since the intent given to
                // setResult holds nothing.
                result_data_item = selectedItem.getData();
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
            }
            // With a null item no result is set, so the caller gets the Activity default of
            // RESULT_CANCELED.
            finish();
        } catch (Exception e) {
            // Any exception while storing the result falls back to a cancelled finish.
            setResult(RESULT_CANCELED, null);
            finish();
        }
    }

}
