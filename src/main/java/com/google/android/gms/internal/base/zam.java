package com.google.android.gms.internal.base;

import android.util.LruCache;

public final class zam
        extends LruCache
{

    public zam()
    {
        // Passes a fixed 10 to the LruCache constructor.
        super (10);
    }
}
