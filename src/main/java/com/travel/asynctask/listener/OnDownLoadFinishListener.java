/*
 * Callback that receives the result string of a finished download.
 */
package com.travel.asynctask.listener;

public interface OnDownLoadFinishListener {

    public void downLoadfinish(String result);

}
