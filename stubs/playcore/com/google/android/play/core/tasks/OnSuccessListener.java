// Stand-in for the Play Core in-app update API (com.google.android.play.core), written for this project: it always answers
// that no update is available.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
