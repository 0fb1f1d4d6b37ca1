package com.valvoro.mapsgps;

/**
 * One map type in the action bar's list navigation: its title and icon.
 */
public class SpinnerMapViewFormatNavItem {

	private String title;
	private int icon;

	public SpinnerMapViewFormatNavItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
