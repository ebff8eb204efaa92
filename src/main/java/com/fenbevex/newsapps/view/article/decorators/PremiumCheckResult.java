/*
 * Holds a station's licenses, a user's licenses and the login state, and answers whether any user
 * license appears among the station licenses.
 */
package com.fenbevex.newsapps.view.article.decorators;

import java.util.Arrays;

public class PremiumCheckResult {

	private String[] stationLicenses = new String[0];
	private String[] userLicenses = new String[0];
	private boolean loggedIn;

	public PremiumCheckResult(String[] stationLicenses, String[] userLicenses, boolean loggedIn) {
		this.stationLicenses = stationLicenses;
		this.userLicenses = userLicenses;
		this.loggedIn = loggedIn;
	}

	public PremiumCheckResult(String[] stationLicenses, String[] userLicenses){
		this(stationLicenses, userLicenses, false);
	}

	public boolean isLoggedIn() {
		return loggedIn;
	}

	public boolean canAccessStory() {
		boolean canAccess = false;
		// Stops at the first match. For example, user [a, b] and station [b] match at b, and an
		// empty user list gives false; both arrays must be non-null.
		for(int i = 0; i < userLicenses.length && !canAccess; i++) {
			canAccess = isContainedInStationLicense(userLicenses[i]);
		}
		return canAccess;
	}

	private boolean isContainedInStationLicense(String license){
		// Wraps the array on each call and compares with equals, so matching is case-sensitive.
		return Arrays.asList(stationLicenses).contains(license);
	}
}
