/*
 * Shows a centred bold serif message on a full-screen background built in code, then at once
 * starts the route finder activity and finishes itself so it leaves the back stack; back presses
 * are ignored while it is showing.
 */
package com.valvoro.mapsgps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TransitionActivity extends Activity{

	@SuppressLint("InlinedApi")
	public void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		
		RelativeLayout rLay = new RelativeLayout(this);
		RelativeLayout.LayoutParams rLayPs = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		
		rLay.setBackgroundResource(R.drawable.shape_insdialog);
		rLay.setLayoutParams(rLayPs);
		
		TextView txtV = new TextView(this);
		
		txtV.setText(getResources().getString(R.string.text_TransitionMsg));
		// The text colour is set after the text appearance, so it overrides any colour the style
		// applies.
		txtV.setTextAppearance(this, R.style.style_tLarge);
		txtV.setTextColor(getResources().getColor(R.color.text_aboutus));
		txtV.setTypeface(Typeface.SERIF, Typeface.BOLD);
		txtV.setGravity(Gravity.CENTER);
		
		RelativeLayout.LayoutParams rLayTxtV = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		rLayTxtV.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// Add txtV to RelativeLayout and set RelativeLayout as the content view
		rLay.addView(txtV,rLayTxtV);
		setContentView(rLay);
		
		// Now open activity
		Intent i = new Intent(this,StandardRouteFinderActivity.class);
		startActivity(i);
		// Finishing right after startActivity removes this screen from the back stack, so
		// returning from the route finder does not land here.
		finish();
		
	}
	
	public void onBackPressed(){
		
		// Transition Activity should pass back pressed
	}
	
	
}
