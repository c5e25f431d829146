/* Stand-in for the ad SDK's video controller that VideoController is handed: no video player is behind it. */
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public class bug {

    public void a(bvl callbacks) throws RemoteException {
    }
}
