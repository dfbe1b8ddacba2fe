/*
 * Starts AppActivity as a new process would, by pointing GameCenter at the new activity between
 * create and start. It also gathers logged messages by tag so that tests can compare what each
 * side received.
 */
package com.tipytapy.wax.salon;

import com.android.googleplayservices.GameCenter;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/** Starts AppActivity as a new process would, and reads back what a run logged. */
public final class TestApp
{
    public static ActivityController<AppActivity> launch()
    {
        // Only create runs here, so the field below is set before onStart and the later steps
        // reach GameCenter.
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).create();
        // GameCenter reads Cocos2dxActivity.me once per process; Robolectric keeps it across tests.
        ReflectionHelpers.setStaticField(GameCenter.class, "activity", controller.get());
        // The lifecycle steps run in the order Android uses, ending with the activity resumed and
        // visible.
        return controller.start().postCreate(null).resume().visible();
    }

    /** The messages logged under tag, in order: what C++, analytics or a stand-in received. */
    public static List<String> logs(String tag)
    {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag))
            lines.add(item.msg);
        return lines;
    }
}
