package com.tipytapy.wax.salon;

import com.android.googleplayservices.GameCenter;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Starts AppActivity as a new process would. */
public final class Launch
{
    public static ActivityController<AppActivity> app()
    {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        // GameCenter reads Cocos2dxActivity.me once per process; Robolectric keeps it across tests.
        ReflectionHelpers.setStaticField(GameCenter.class, "activity", controller.get());
        return controller.start().postCreate(null).resume().visible();
    }
}
