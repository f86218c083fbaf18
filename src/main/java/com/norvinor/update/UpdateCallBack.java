/*
 * Callback that receives the result of an update check.
 */
package com.norvinor.update;

public interface UpdateCallBack {

    void onResult(boolean haveUpdate, long newVersionCode);
}
