// Stand-in for cocos2d-x's activity (the engine is not rebuilt here): it only keeps the running
// activity in me, which GameCenter reads.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity
{
    public static Context me;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        me = this;
    }
}
