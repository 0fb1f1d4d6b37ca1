package com.valvoro.mapsgps;

/**
 * One row of the navigation drawer: its position in array_options_name, title and icon.
 */
public class NavDrawerItem {

	private int id;
	private String title;
	private int icon;
	private boolean isCounterVisible = false;

	public NavDrawerItem(int id, String title, int icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	/**
	 * isCounterVisible shows the row's on/off icon. The last flag is not read by any caller.
	 */
	public NavDrawerItem(int id, String title, int icon, boolean isCounterVisible, boolean isEnabled) {
		this(id, title, icon);
		this.isCounterVisible = isCounterVisible;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public boolean getCounterVisibility() {
		return isCounterVisible;
	}
}
