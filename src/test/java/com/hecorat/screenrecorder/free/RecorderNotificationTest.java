package com.hecorat.screenrecorder.free;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.activities.ToolboxActivity;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;
import com.hecorat.screenrecorder.free.services.RecordService;
import com.hecorat.screenrecorder.free.ui.MainActivity;
import com.thisisdjmcee.free.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import app.resources.PremiumStatus;

/** The recorder notification of a running RecordService, its buttons pressed (they reach AzReceiver). */
@RunWith(RobolectricTestRunner.class)
public class RecorderNotificationTest {
    private static final String ACTION = "com.hecorat.screenrecorder.free.recorder.notification.";
    private static final String IDLE = "Screen Recorder|Record|Videos|Tools|Live|Exit";
    private final Application app = RuntimeEnvironment.getApplication();
    private RecordService service;

    @Before
    public void startService() {
        service = Robolectric.buildService(RecordService.class).create().get();
    }

    private Notification notification() {
        return shadowOf(service).getLastForegroundNotification();
    }

    private static ViewGroup inflate(RemoteViews views) {
        return (ViewGroup) views.apply(RuntimeEnvironment.getApplication(), null);
    }

    private static ViewGroup buttons(ViewGroup view) {
        return view.findViewById(R.id.buttons_ll);
    }

    private static String label(ViewGroup buttons, int i) {
        return ((TextView) buttons.getChildAt(i).findViewById(R.id.action_tv)).getText().toString();
    }

    /** The expanded view's title and button labels, as the user sees them. */
    private String shown() {
        ViewGroup view = inflate(notification().bigContentView);
        StringBuilder text = new StringBuilder(((TextView) view.findViewById(R.id.header_title_tv)).getText());
        for (int i = 0; i < buttons(view).getChildCount(); i++) {
            text.append('|').append(label(buttons(view), i));
        }
        return text.toString();
    }

    /** Taps the expanded view's button with this label; its broadcast goes to AzReceiver. */
    private void press(String label) {
        ViewGroup buttons = buttons(inflate(notification().bigContentView));
        for (int i = 0; i < buttons.getChildCount(); i++) {
            if (label(buttons, i).equals(label)) {
                buttons.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no button " + label);
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Presses Tools without the overlay permission and builds the dialog activity it starts. */
    private AskPermissionActivity askForToolbox() {
        ShadowSettings.setCanDrawOverlays(false);
        press("Tools");
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(AskPermissionActivity.class.getName(), ask.getComponent().getClassName());
        return Robolectric.buildActivity(AskPermissionActivity.class, ask).setup().get();
    }

    @Test
    public void recorderButtonsWalkTheNotificationThroughItsStates() {
        assertEquals(222, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(IDLE, shown());
        press("Record");
        assertEquals("Recording…|Pause|Stop|Tools", shown());
        press("Pause");
        assertEquals("Recording paused|Resume|Stop|Tools", shown());
        press("Resume");
        assertEquals("Recording…|Pause|Stop|Tools", shown());
        press("Stop");
        assertEquals(IDLE, shown());
    }

    @Test
    public void unknownActionChangesNothing() {
        Notification before = notification();
        new AzReceiver().onReceive(app, new Intent(app, AzReceiver.class).setAction(ACTION + "SOMETHING_ELSE"));
        assertSame(before, notification());
        assertNull(nextStarted());
    }

    @Test
    public void galleryOpensHome() {
        press("Videos");
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }

    @Test
    public void toolboxOpensAtOnceWithOverlayPermission() {
        ShadowSettings.setCanDrawOverlays(true);
        press("Tools");
        assertEquals(ToolboxActivity.class.getName(), nextStarted());
    }

    @Test
    public void toolboxOpensAfterTheOverlayPermissionIsGranted() {
        AskPermissionActivity ask = askForToolbox();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(app).getNextStartedActivity();
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(ask).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertEquals(ToolboxActivity.class.getName(), nextStarted());
    }

    @Test
    public void toolboxStaysClosedWhenThePermissionIsDenied() {
        askForToolbox();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(nextStarted());
    }

    @Test
    public void liveOptionsShowTheLiveHomeOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        press("Live");
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        TextView liveHome = (TextView) shadow.getViews().get(0);
        assertEquals("Live", liveHome.getText().toString());
    }

    @Test
    public void stopLiveBringsTheIdleNotificationBack() {
        service.recorderNotification.showLiveNotification();
        assertEquals(R.layout.notification_live_small, notification().contentView.getLayoutId());
        inflate(notification().contentView).findViewById(R.id.btn_stop_live_stream).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IDLE, shown());
    }

    @Test
    public void exitRemovesBubblesStopsServiceAndRelaunchesMainToExit() {
        service.globalBubbleManager.shownBubbles = 0xFF;
        press("Exit");
        assertEquals(0xFF & ~62, service.globalBubbleManager.shownBubbles);
        assertEquals(RecordService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        assertTrue(relaunch.getBooleanExtra("exit_app", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void exitDoesNothingWhilePremiumIsActive() {
        PremiumStatus.setActive(true);
        try {
            press("Exit");
        } finally {
            PremiumStatus.setActive(false);
        }
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(nextStarted());
    }
}
