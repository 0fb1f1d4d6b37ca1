/*
 * Holds one recent location: an id, a name, latitude and longitude kept as strings, and an
 * optional address. The constructors leave the id at 0 until setLocationID is called, and the
 * address stays null unless the four-argument constructor or setLocationAddress supplies it.
 */
package com.valvoro.mapsgps;

public class Recent_Locations {
	
		int LocationID;
		/**
		 * Coordinates are kept as text and are never parsed here.
		 */
		String  LocationName, Latitude, Longitude, Location_address; 
		// Empty constructor
		public Recent_Locations(){
			
		}
		
		// constructor 
		public Recent_Locations( String Location_name, String Location_latitude, String LocationLongitude){
			
			
			this.LocationName = Location_name;
			this.Latitude = Location_latitude;
			this.Longitude=LocationLongitude;
			
			
			
		}
		
        /**
         * Same as the three-argument constructor but also sets the address shown by
         * RecentsearchPlacesAdapter.
         */
        public Recent_Locations( String Location_name, String Location_latitude, String LocationLongitude, String Locationaddress){
			
			
			this.LocationName = Location_name;
			this.Latitude = Location_latitude;
			this.Longitude=LocationLongitude;
			
			this.Location_address=Locationaddress;
			
			
		}
             
        // getting ID
		public int getLocationID(){
			return this.LocationID;
		}

		// setting ID
		public void setLocationID(int id){
			this.LocationID = id;
		}

		// getting name
		public String getLocationName(){
			return this.LocationName;
		}

		// setting name
		public void setLocationName(String name){
			this.LocationName = name;
		}


		// getting Latitude
		public String getLocationLatitude(){
			return this.Latitude;
}
		
		// setting Latitude
		public void setLocationLatitude(String latitude){
			this.Latitude = latitude;
		}

		
		// getting Longitude
		public String getLocationLongitude(){
			return this.Longitude ;
		}

		// setting LocationLongitude
		public void setLocationLongitude(String longitude){
			this.Longitude  = longitude;
		}
		
		public String getLocationAddress(){
			return this.Location_address;
		}

		// setting address
		public void setLocationAddress(String address){
			this.Location_address = address;
		}

		
		        
}
