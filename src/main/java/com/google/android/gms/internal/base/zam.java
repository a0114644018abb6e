package com.google.android.gms.internal.base;

import unnamed.BoundedCache;

public final class zam
        extends BoundedCache
{

    public zam()
    {
        // Passes a fixed 10 to the BoundedCache constructor.
        super (10);
    }
}
