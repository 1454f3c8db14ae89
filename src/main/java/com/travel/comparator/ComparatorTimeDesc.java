/*
 * Orders flights by start time descending: colons are stripped and the second flight's string is
 * compared to the first, so "09:15" precedes "08:30".
 */
package com.travel.comparator;

import com.travel.entity.Flight;

import java.util.Comparator;

public class ComparatorTimeDesc implements Comparator<Flight> {
	@Override
	public int compare(Flight lhs, Flight rhs) {
		String starttime1 = lhs.getTimeStart();
		starttime1 = starttime1.replace(":", "");
		String starttime2 = rhs.getTimeStart();
		starttime2 = starttime2.replace(":", "");
		return starttime2.compareTo(starttime1);
	}
}
