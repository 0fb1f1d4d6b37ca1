/*
 * Manages one SQLite table of recently searched places, where each row holds an auto-increment id
 * plus a name, latitude, longitude and address stored as text. Callers add rows, count them, test
 * whether a name exists, read rows newest first (all of them or the latest three), delete one row
 * from an unordered query, or delete by name. Every method opens its own database handle and
 * closes it before returning, so no handle is kept between calls.
 */
package com.valvoro.mapsgps;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class DatabaseHandler extends SQLiteOpenHelper {

    // All Static variables
    // Database Version
    private static final int DATABASE_VERSION = 1;

    // Database Name
    private static final String DATABASE_NAME = "drivingRouteFinderDataBase";

    // Recent search places table name
    private static final String TABLE_RECENT_SEARCH_PLACES = "Recent_searchPlaces";

    // RSP Table Columns names
    public static final String KEY_RSP_LOCATIONID = "RSP_locationid";
    public static final String KEY_RSP_LOCATIONNAME = "\tRSP_locationName";
    public static final String KEY_RSP_LATITIDE = "RSP_LocationLatitude";
    public static final String KEY_RSP_LONGITUDE = "RSP_LocationLongitude";
    public static final String KEY_RSP_LOCATIONADDRESS = "RSP_LocationAdddress";


    public DatabaseHandler(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        db.setLocale(Locale.getDefault());
        db.setLockingEnabled(true);
        // recent search table
        String CREATE_RECENT_SEARCH_PLACES = "CREATE TABLE "
                + TABLE_RECENT_SEARCH_PLACES + "("
                + "RSP_locationid INTEGER PRIMARY KEY  AUTOINCREMENT  NOT NULL, "
                + "\tRSP_locationName VARCHAR, " + "RSP_LocationLatitude VARCHAR, "
                + "RSP_LocationLongitude VARCHAR, "
                + "RSP_LocationAdddress VARCHAR )";
        db.execSQL(CREATE_RECENT_SEARCH_PLACES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Create tables again
        onCreate(db);
    }


    /**
     * The insert result is the new row id, or -1 on failure, and it is only logged. Nothing here
     * prevents duplicate names; isRecentsearchPlaceFound is the separate check for that.
     */
    public void addRecentSearchLocationData(Recent_Locations locationData) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_RSP_LOCATIONNAME, locationData.getLocationName());
        values.put(KEY_RSP_LATITIDE, locationData.getLocationLatitude());
        values.put(KEY_RSP_LONGITUDE, locationData.getLocationLongitude());
        values.put(KEY_RSP_LOCATIONADDRESS, locationData.getLocationAddress());

        // Inserting Row
        long i = db.insert(TABLE_RECENT_SEARCH_PLACES, null, values);
        Log.i("row inseting", i + "");
        db.close(); // Closing database connection
    }

    /**
     * Counts by fetching every row and reading the cursor size, so an empty table gives 0.
     */
    public int getRecentSearchPlaces_Count() {
        String countQuery = "SELECT  * FROM " + TABLE_RECENT_SEARCH_PLACES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int numRows = cursor.getCount();
        cursor.close();
        db.close();
        return numRows;
    }

    /**
     * Matches the name exactly through a bound parameter, with case-sensitive comparison under
     * SQLite's default collation. String.valueOf turns a null name into the text "null".
     */
    public Boolean isRecentsearchPlaceFound(String locationName) {
        Boolean mFound = false;
        SQLiteDatabase db = this.getReadableDatabase();

        Cursor cursor = db.query(TABLE_RECENT_SEARCH_PLACES, new String[]{
                KEY_RSP_LOCATIONID, KEY_RSP_LOCATIONNAME, KEY_RSP_LATITIDE,
                KEY_RSP_LONGITUDE, KEY_RSP_LOCATIONADDRESS}, KEY_RSP_LOCATIONNAME
                + "=?", new String[]{String.valueOf(locationName)}, null,
                null, null, null);

        // moveToFirst succeeds only when at least one row has this name.
        if (cursor != null && cursor.moveToFirst()) {
            mFound = true;
            cursor.close();
            db.close();
        } else {
            db.close();
        }
        return mFound;
    }

    // get all recent search locations, latest first
    public ArrayList<Recent_Locations> getallRecentSearch() {
        ArrayList<Recent_Locations> RecentLocationList = new ArrayList<Recent_Locations>();
        // Select All Query

        // current latest updated first
        String selectQuery = "SELECT  * FROM " + TABLE_RECENT_SEARCH_PLACES
                + " ORDER BY " + KEY_RSP_LOCATIONID + " DESC ";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Recent_Locations RecentlocationData = new Recent_Locations();

                // Columns are read by position in CREATE TABLE order: id, name, latitude,
                // longitude, address. The id comes back as text and is parsed to an int.
                RecentlocationData.setLocationID(Integer.parseInt(cursor
                        .getString(0)));
                RecentlocationData.setLocationName(cursor.getString(1));
                RecentlocationData.setLocationLatitude(cursor
                        .getString(2));
                RecentlocationData.setLocationLongitude(cursor
                        .getString(3));
                RecentlocationData.setLocationAddress(cursor
                        .getString(4));

                RecentLocationList.add(RecentlocationData);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return recent location list
        return RecentLocationList;

    }

    // getting last 3 recent search
    public List<Recent_Locations> getlast_3_Recentsearch_Locations() {
        // Uses the same row mapping as getallRecentSearch but is limited to the three highest ids,
        // so the result holds 0 to 3 items, newest first.
        String select_query = "SELECT * FROM " + TABLE_RECENT_SEARCH_PLACES
                + " ORDER BY " + KEY_RSP_LOCATIONID + " DESC LIMIT 3";

        List<Recent_Locations> RecentLocationList = new ArrayList<Recent_Locations>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(select_query, null);
        // looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Recent_Locations RecentlocationData = new Recent_Locations();

                RecentlocationData.setLocationID(Integer.parseInt(cursor
                        .getString(0)));
                RecentlocationData.setLocationName(cursor.getString(1));
                RecentlocationData.setLocationLatitude(cursor
                        .getString(2));
                RecentlocationData.setLocationLongitude(cursor
                        .getString(3));
                RecentlocationData.setLocationAddress(cursor
                        .getString(4));

                RecentLocationList.add(RecentlocationData);
            } while (cursor.moveToNext());
        }

        cursor.close();
        db.close();
        // return recent location list
        return RecentLocationList;
    }

    /**
     * Deletes whichever row the query without ORDER BY returns first, and does nothing on an empty
     * table.
     */
    public void deleteFirstRow() {

        SQLiteDatabase db = this.getWritableDatabase();

        Cursor cursor = db.query(TABLE_RECENT_SEARCH_PLACES, null, null, null,
                null, null, null);
        if (cursor.moveToFirst()) {

            // Looks up the id column by name, then passes it back as a bound string argument to
            // delete exactly that row.
            String rowId = cursor.getString(cursor
                    .getColumnIndex(KEY_RSP_LOCATIONID));
            db.delete(TABLE_RECENT_SEARCH_PLACES, KEY_RSP_LOCATIONID + "=?",
                    new String[]{rowId});
        }
        cursor.close();
        db.close();

    }


    /**
     * Removes every row whose name matches exactly and returns how many were deleted, or 0 if none
     * matched.
     */
    public int deleteRecentSearchPlacesUsingName(String Place_name) {
        SQLiteDatabase db = this.getWritableDatabase();
        int numRows = db.delete(TABLE_RECENT_SEARCH_PLACES, KEY_RSP_LOCATIONNAME + " = ?",
                new String[]{String.valueOf(Place_name)});
        db.close();
        return numRows;
    }

}
