/*
 * Base activity whose setupLayout sets the content view before ButterKnife injects views, since
 * injection needs the inflated layout.
 */
package com.learn.lattes.activities;

import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity extends FragmentActivity {

    public static final String FILENAME = "filename";

    protected void setupLayout(@LayoutRes int layout) {
        setContentView(layout);
        ButterKnife.inject(this);
    }
}
