/*
 * Shared constants: cabin class codes, default date selectors, list positions, menu ids, and the
 * status codes that worker threads store under MESSAGE_INFO.
 */
package com.travel.common;

/**
 * 全局常量
 */
public class CommFinal {

    public static final String ECONOMY_CLASS = "1";
    public static final String BUSINESS_CLASS = "2";
    public static final String FIRST_CLASS = "3";

    public static final int DEFAULT_START_DATE = 1;
    public static final int DEFAULT_BACK_DATE = 2;
    public static final int DEFAULT_OTHER_DATE = 0;

    public static final int FIRST_POSITION = 0;
    public static final int SECOND_POSITION = 1;


    public static final int DIFF_TIME = 8;
    public static final int LIMIT_WORD = 20;


    public static final int EXIT = 1;
    public static final int ABOUT = 2;
    
    /**
     * The STATE_* codes are distinct and none is 0, so a bundle without MESSAGE_INFO never matches
     * one.
     */
    public static final int STATE_FINISH = 1;
	public static final int STATE_ERROR = 2;
	public static final int STATE_FAILURE = 3;
	public static final int STATE_EXISTS = 4;
	public static final int STATE_NETWORK = 5;
	public static final int STATE_OTHERS = 6;
	public static final String MESSAGE_INFO  = "MESSAGE_INFO";
	/**
	 * Sentinel body that a download returns when the network is unavailable; callers compare it
	 * with equals.
	 */
	public static final String NETWORK = "NET_NUAVAILABLE";
}
