/*
 * Stand-in for the Baidu map SDK's MapStatusUpdate (the SDK is not served here): a new map centre,
 * which the stand-in map does not draw.
 */
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
