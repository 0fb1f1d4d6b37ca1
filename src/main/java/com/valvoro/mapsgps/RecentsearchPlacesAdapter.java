/*
 * Shows recent search places as rows of name and address, reusing inflated rows through a
 * ViewHolder. Each bind applies the typeface held by the static SearchActivity.searchObject, so
 * that activity has to exist while the list is drawn. The constructor records the screen size and
 * size class and opens a DatabaseHandler for the passing activity.
 */
package com.valvoro.mapsgps;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class RecentsearchPlacesAdapter extends ArrayAdapter<Recent_Locations>{
	
	public ArrayList<Recent_Locations> Recent_search_Locations;
	private Context context;
	private LayoutInflater inflator;
	/**
	 * Created once per adapter from the passed activity.
	 */
	DatabaseHandler db;
	int dScreenSizeWidth, dScreenSizeHeight;
    /**
     * Set in the constructor from the screen size class.
     */
    Boolean xlarge=false, large=false;
	
    public RecentsearchPlacesAdapter(Activity context, ArrayList<Recent_Locations> recentsearchLocation){
    	super(context,R.layout.listview_recentplaces, recentsearchLocation);
        this.context = context;
        this.Recent_search_Locations = recentsearchLocation; 
        inflator = context.getLayoutInflater();
        db=new DatabaseHandler(context);
        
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
    	    	View item = convertView;
    	    	ViewHolder holder;
    	    		    	    		
    	    	if(item==null)
    	    	{  		    		    	    		
    	    		item = inflator.inflate(R.layout.listview_recentplaces, null);
    	    		holder = new ViewHolder();
    	    		
    	    		holder.tv_locationName = (TextView) item.findViewById(R.id.tv_locationName);
    	    		holder.tv_locationAddress = (TextView) item.findViewById(R.id.tv_Locationaddress);    	    		    	      
        	        
    	    		item.setTag(holder);        	        
        	        // Also stores each text view under its own id key; only the untagged
        	        // ViewHolder is read back when a row is recycled.
        	        item.setTag(R.id.tv_locationName, holder.tv_locationName);
        	        item.setTag(R.id.tv_Locationaddress, holder.tv_locationAddress);
        	        
    	    	}
    	    	else   	    		
    	    		holder = (ViewHolder) item.getTag();
    	    	
    	    	// The typeface is set on every bind, so recycled rows always match the current
    	    	// search activity's font.
    	    	holder.tv_locationName.setTypeface(SearchActivity.searchObject.tf);
    	    	holder.tv_locationAddress.setTypeface(SearchActivity.searchObject.tf);
    	    	
    	        holder.tv_locationName.setText(Recent_search_Locations.get(position).getLocationName());
    	        // The address is null for locations built without one, such as with the
    	        // three-argument constructor.
    	        holder.tv_locationAddress.setText(Recent_search_Locations.get(position).getLocationAddress());
    	                	 	        
    	        return item;
    }
    
    
	 static class ViewHolder {
		  protected TextView tv_locationName;
		  protected TextView tv_locationAddress;		  
		 
	        }
	
	
	
	
}
