/*
 * No-op reply callback that ServerManager calls for matching pending results.
 */
package com.privenex.opened.server;

import android.os.Bundle;

class BaseResponseHandler  {

    public void onResponse(int result, boolean r, Bundle bundle){
    }

}
