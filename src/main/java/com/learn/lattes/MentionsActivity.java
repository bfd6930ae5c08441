package com.learn.lattes;

import android.app.Activity;
import android.os.Bundle;

//Activity de menciones legales, se abre desde InfoActivity y Back vuelve a ella
public class MentionsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mentions);
	}
}
