/*
 * Subclasses MediaController with no added behaviour; both constructors only forward their
 * arguments to the parent.
 */
package com.learn.lattes;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.MediaController;

public class MediaControllerCustom extends MediaController{
	public MediaControllerCustom (Context context, AttributeSet attrs){
		super(context, attrs);
	}
	public MediaControllerCustom (Context context){
		super(context);
	}
}
