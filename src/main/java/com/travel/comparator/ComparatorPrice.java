/*
 * Bubble-sorts flights in place by their first cabin's price, ascending or descending by flag, and
 * returns the same list object it received.
 */
package com.travel.comparator;

import com.travel.entity.Flight;

import java.util.ArrayList;

public class ComparatorPrice {
	public static ArrayList<Flight> sortPrice(ArrayList<Flight> arrayList,boolean isAsc){
		// 排序
		for (int i = 0; i < arrayList.size(); i++) {
			for (int j = 0; j < arrayList.size() - i - 1; j++) {
				Flight flight1 = arrayList.get(j);
				Flight flight2 = arrayList.get(j + 1);
				// Prices are parsed as whole integers, so a price such as "850.5" or a flight with
				// an empty cabin list throws; swaps need a strict difference, so equal prices keep
				// their order.
				int objectFlightPrice1 = Integer.valueOf(flight1.getCabins()
						.get(0).getPrice());
				int objectFlightPrice2 = Integer.valueOf(flight2.getCabins()
						.get(0).getPrice());
				if(isAsc){
					if (objectFlightPrice1 > objectFlightPrice2) {
						arrayList.set(j, flight2);
						arrayList.set(j + 1, flight1);
					}
				}else{
					if (objectFlightPrice1 < objectFlightPrice2) {
						arrayList.set(j, flight2);
						arrayList.set(j + 1, flight1);
					}
				}
			}
		}
		return arrayList;
	}
}
