package com.learn.lattes;

import android.app.Activity;
import android.os.Bundle;

//Activity de creditos, se abre desde InfoActivity y Back vuelve a ella
public class CreditsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_credits);
	}
}
