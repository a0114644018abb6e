package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

// Stand-in for Play services' Task: one already finished, successfully or not; listeners are
// called on the main looper.
public class Task {

    private final boolean successful;

    public Task(boolean successful) {
        this.successful = successful;
    }

    public Task addOnCompleteListener(OnCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
        return this;
    }

    public boolean isSuccessful() {
        return successful;
    }
}
