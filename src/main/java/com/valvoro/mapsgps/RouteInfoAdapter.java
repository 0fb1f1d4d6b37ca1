/*
 * Lists route steps as formatted text, one row per step: a 1-based number, the step's HTML
 * instruction, its distance and its duration. Distances below 500 metres are shown in metres;
 * longer ones in miles with kilometres beside them. The duration is split into hours, minutes and
 * seconds. Rows are sized from, and highlighted by, fields on the static
 * StandardRouteFinderActivity.mapObject.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valvoro.maprouteview.Step;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RouteInfoAdapter extends BaseAdapter{

	private Activity activity;
	private LayoutInflater inflater=null;
	/**
	 * Static, so every adapter shares one list: building a new adapter replaces it, and clear()
	 * empties it for all of them.
	 */
	static ArrayList<Step> steps;
	 public RouteInfoAdapter(Activity a, ArrayList<Step> s) {
	        activity = a;
	        steps = s;
	        inflater = (LayoutInflater)activity.
	                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	    }
	@Override
	public int getCount() {
		return steps.size();	}

	@Override
		public Object getItem(int position) {
			
			// Returns the position itself rather than the Step.
			return position;
		}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * Empties the list passed in, not a copy, and then refreshes the view.
	 */
	public void clear() {
		steps.clear();
		notifyDataSetChanged();
	}
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		TextView textview_insAdaptor;
		View vi=convertView;
		
		if(convertView==null)
			vi = inflater.inflate(R.layout.showroute_adapter, null);
		Resources resources = activity.getResources();
		textview_insAdaptor = (TextView)vi.findViewById(R.id.textview_insAdaptor);
		// Padding comes from the map activity's screen height, e.g. 1800 / 50 = 36 px top and
		// bottom and 18 px left and right.
		textview_insAdaptor.setPadding(StandardRouteFinderActivity.mapObject.dScreenSizeHeight/50/2, StandardRouteFinderActivity.mapObject.dScreenSizeHeight/50, StandardRouteFinderActivity.mapObject.dScreenSizeHeight/50/2, StandardRouteFinderActivity.mapObject.dScreenSizeHeight/50);
		
		// Distance and duration are strings parsed as floats, so a non-numeric value throws
		// NumberFormatException here.
		float meter = Float.valueOf(steps.get(position).distance);
		float seconds = Float.valueOf(steps.get(position).duration);
		float km =(float) (Float.valueOf(steps.get(position).distance) * 0.001);
		// E.g. 1200 m gives 1.2 km and 0.745645 miles; "##.##" keeps at most two decimals, so this
		// shows 0.75 Mi (1.2 Km).
		float miles = (float) (Float.valueOf(steps.get(position).distance) * 0.000621371);
		String dis = null;
		if(meter<500){
			dis = "<br>"+" <b>"+ resources.getText(R.string.text_Instruction_distance)+": "+new DecimalFormat("##.##").format(meter) +"</b> "+resources.getText(R.string.text_RouteIns_Meters)+"</br> ";

		}else {
			dis = "<br>"+" <b>"+resources.getText(R.string.text_Instruction_distance)+": "+new DecimalFormat("##.##").format(miles) +"</b> Mi ( <b>"+new DecimalFormat("##.##").format(km) +"</b> Km ) </br>";
		}
		// E.g. 3725 s gives 1 h 2 min 5 s; 125 s takes the minutes branch as 2 min 5 s; 45 s shows
		// only seconds.
		int hours = (int) (seconds / 3600);
		int mins = (int) ((seconds % 3600) / 60);
		int sec = (int) (seconds % 60);
		String dur = null;
		if(seconds<60){
			dur = "<br><b>"+resources.getText(R.string.text_Instruction_duration)+" : " + sec+" </b>"+resources.getText(R.string.text_RouteIns_Seconds)+"</br>";
		}else if(seconds<3600) {
			dur = "<br><b>"+resources.getText(R.string.text_Instruction_duration)+" : " + mins + "</b> "+resources.getText(R.string.text_RouteIns_Minutes)+" <b>"+sec+" </b> "+resources.getText(R.string.text_RouteIns_Seconds)+"</br>";
		}else{
			dur = "<br><b>"+resources.getText(R.string.text_Instruction_duration)+" : " + hours+ "</b> "+resources.getText(R.string.text_RouteIns_Hour)+" <b> "+mins+" </b> "+resources.getText(R.string.text_RouteIns_Minutes)+" <b> "+sec+" </b> "+resources.getText(R.string.text_RouteIns_Seconds)+"</br>";
		}

		// Html.fromHtml turns the b and br tags, along with any markup in the instruction itself,
		// into styled text.
		String ins = "<b>"+(position+1)+". </b> "+steps.get(position).html_instructions+dis+dur;
		Spanned spd = Html.fromHtml(ins);
		textview_insAdaptor.setText(spd);
		textview_insAdaptor.setTextAppearance(activity, R.style.style_tSmall);
		// Highlights the map activity's selected step. Other rows are made transparent, so
		// recycled rows lose an old highlight.
		if(StandardRouteFinderActivity.mapObject.selectedStep == position){
			textview_insAdaptor.setBackgroundColor(resources.getColor(R.color.pressed_color));
		}else{
			textview_insAdaptor.setBackgroundColor(Color.TRANSPARENT);
		}

		// Set after setTextAppearance so the white color overrides whatever color the style
		// applies.
		textview_insAdaptor.setTextColor(resources.getColor(R.color.color_white));
		return vi;
	}
}
