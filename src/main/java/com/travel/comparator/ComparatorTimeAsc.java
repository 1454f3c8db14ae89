/*
 * Orders flights by start time ascending, comparing the colon-stripped strings character by
 * character, so "08:30" becomes "0830" and sorts before "0915".
 */
package com.travel.comparator;

import com.travel.entity.Flight;

import java.util.Comparator;

public class ComparatorTimeAsc implements Comparator<Flight> {

	@Override
	public int compare(Flight lhs, Flight rhs) {
		String starttime1 = lhs.getTimeStart();
		starttime1 = starttime1.replace(":", "");
		String starttime2 = rhs.getTimeStart();
		starttime2 = starttime2.replace(":", "");
		return starttime1.compareTo(starttime2);
	}

}
