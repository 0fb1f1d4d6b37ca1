/*
 * Renders the navigation drawer rows, each with an icon, a title and an optional on/off image. For
 * the row whose title equals the localized traffic label, the image shows the stored traffic
 * preference, and tapping it flips the preference, the map's traffic layer and the image together.
 * That work goes through StandardRouteFinderActivity.mapObject, so the map activity has to exist
 * whenever that row is bound or tapped. Rows are recycled through a ViewHolder kept in the row's
 * tag.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.valvoro.maprouteview.Preferences;

import java.util.ArrayList;

public class NavDrawerListAdapter extends ArrayAdapter<NavDrawerItem> {
	
	public ArrayList<NavDrawerItem> navDrawerItems;  
    private Context context;
    private LayoutInflater inflator;
    int dScreenSizeWidth, dScreenSizeHeight;
    /**
     * Set in the constructor from the screen size class.
     */
    Boolean xlarge=false, large=false;
	
    /**
     * Reads the screen size and size class once; the inflater comes from the passed activity.
     */
    public NavDrawerListAdapter(Activity context, ArrayList<NavDrawerItem> navDrawerItems){
    	super(context,R.layout.drawer_list_item, navDrawerItems);
        this.context = context;
        this.navDrawerItems = navDrawerItems; 
        inflator = context.getLayoutInflater();
        
        DisplayMetrics dDisplayMetrics = context.getResources().getDisplayMetrics(); 
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
	 	dScreenSizeHeight = dDisplayMetrics.heightPixels;
	    	
	 	int screenSize = context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
				
		if(screenSize==Configuration.SCREENLAYOUT_SIZE_XLARGE)
			xlarge=true;
		
		if(screenSize==Configuration.SCREENLAYOUT_SIZE_LARGE)
			large=true;		
		
    }
 
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
    	    	// A recycled row already carries its ViewHolder in its tag, so the findViewById
    	    	// lookups run only when a new row is inflated.
    	    	View item = convertView;
    	    	ViewHolder holder;
    	    	
    	    	if(item==null)
    	    	{  		    		
    	    		
    	    		item = inflator.inflate(R.layout.drawer_list_item, null);
    	    		holder = new ViewHolder();
    	    		holder.imgIcon = (ImageView) item.findViewById(R.id.icon);
    	    		holder.txtTitle = (TextView) item.findViewById(R.id.title);
    	    		holder.on_off = (ImageView)item.findViewById(R.id.on_off_imageview);
    	    			    		    	
        	        item.setTag(holder);
    	    	}
    	    	else    	    		
    	    		holder = (ViewHolder) item.getTag();
    	    	
    	    	holder.on_off.setTag(position);
       	    	        	    	
    	    	holder.txtTitle.setText(navDrawerItems.get(position).getTitle());
    	        holder.imgIcon.setImageResource(navDrawerItems.get(position).getIcon());        

    	        // Only items with this flag show the toggle image, and their title is narrowed to
    	        // a 0.7 weight to leave room for it.
    	        if(navDrawerItems.get(position).getCounterVisibility())
    	        {
    	        	holder.on_off.setVisibility(View.VISIBLE);
    	        	LinearLayout.LayoutParams textparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
    	        	textparams.weight=0.7f;
    	        	holder.txtTitle.setLayoutParams(textparams);

    	        		// The traffic row is found by comparing its title to the localized string,
    	        		// so a title that differs from that resource never gets the traffic
    	        		// behaviour.
    	        		if(navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_Traffic)))
    	        	{
    	        		// Each bind of this row with the preference on also turns on traffic on
    	        		// the map, keeping the layer in step with the stored setting.
    	        		if(Preferences.getMainMap_Traffic_enabled(context))	
	   	        			{
	   	        				holder.on_off.setImageResource(R.drawable.icon_on);
	   	        			StandardRouteFinderActivity.mapObject.mapView.setTrafficEnabled(true);
	   	        			}
	   	        			else
	   	 	        		{
	   	        				holder.on_off.setImageResource(R.drawable.icon_off);
	   	        			}
	    	        		 
    	        	}
    	        }
    	        else
    	        	holder.on_off.setVisibility(View.GONE);
    	        
    	        // A new listener is attached on every bind, and it captures this call's position,
    	        // so a recycled row acts for the item it now shows.
    	        holder.on_off.setOnClickListener(new OnClickListener() 
    	        {
    	    	    @Override
    	        public void onClick(View v) 
    	    	    {    	  
	 					if(navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_Traffic)))
    	    	    	{
    	    	    		// Flips the stored preference and the map layer together and swaps the
    	    	    		// image; the analytics event is sent only when traffic is turned on.
    	    	    		if(Preferences.getMainMap_Traffic_enabled(context))
    	    	    			{
	    	    					Preferences.setMainMap_Traffic_enabled(context, false);	    	
	    	    					StandardRouteFinderActivity.mapObject.mapView.setTrafficEnabled(false);
	    	    					
	    	    					((ImageView)v).setImageResource(R.drawable.icon_off);
    	    	    			}
    	    	    		else
    	    	    			{
    	    	    				//Google Analytics Event Tracker
    	    			        StandardRouteFinderActivity.mapObject.mTracker.send(new HitBuilders.EventBuilder().
                                    setCategory("MapButton").setAction("click").setLabel("Traffic Map").build());
    	    	    				
    	    	    				Preferences.setMainMap_Traffic_enabled(context, true);
    	    	    				StandardRouteFinderActivity.mapObject.mapView.setTrafficEnabled(true);
    	    					
    	    	    				((ImageView)v).setImageResource(R.drawable.icon_on);
	
    	    	    			}
    	    	    	}    	    	    	
    	    	    }

	 
    	    	});
    	       
    	                	        
    	        return item;
    }
	
	 /**
	  * Caches the three child views of a row so binding does not search the layout again.
	  */
	 static class ViewHolder {
         protected TextView txtTitle;
         protected ImageView imgIcon;
         protected ImageView on_off; 
	        }
}
