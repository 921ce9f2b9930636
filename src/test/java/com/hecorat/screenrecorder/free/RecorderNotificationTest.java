/*
 * Runs RecordService's recorder notification under Robolectric and drives it as a user would.
 * shown() inflates the expanded RemoteViews and reads the title and button labels as one
 * "|"-joined string. press() inflates them again, clicks the labelled button and idles the main
 * looper, so the broadcast and the notification update both finish. Each call inflates the latest
 * foreground notification, so every check sees the state the previous press produced. Activity and
 * service starts land in the application's shadow queues, which nextStarted and
 * getNextStoppedService consume one entry at a time.
 */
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
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.activities.ToolboxActivity;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;
import com.hecorat.screenrecorder.free.services.RecordService;
import com.hecorat.screenrecorder.free.ui.MainActivity;
import com.hecorat.screenrecorder.free.ui.live.LiveHomeManager;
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

import java.lang.reflect.Field;
import java.util.List;

import app.resources.PremiumStatus;

/** The recorder notification of a running RecordService, its buttons pressed (they reach AzReceiver). */
@RunWith(RobolectricTestRunner.class)
public class RecorderNotificationTest {
    /**
     * Prefix of the actions the notification's buttons broadcast; the suffix picks the action.
     */
    private static final String ACTION = "com.hecorat.screenrecorder.free.recorder.notification.";
    /**
     * The idle notification as shown() renders it: the title, then six button labels in layout
     * order.
     */
    private static final String IDLE = "Screen Recorder|Record|Videos|Tools|Live|Exit";
    private final Application app = RuntimeEnvironment.getApplication();
    private RecordService service;

    @Before
    public void startService() throws Exception {
        // The live home keeps its one window in a static field, which outlives each test's app here.
        Field view = LiveHomeManager.class.getDeclaredField("view");
        view.setAccessible(true);
        view.set(null, null);
        // Only create() is run, so the foreground notification the tests read must already be
        // posted by then.
        service = Robolectric.buildService(RecordService.class).create().get();
    }

    private Notification notification() {
        return shadowOf(service).getLastForegroundNotification();
    }

    private static ViewGroup inflate(RemoteViews views) {
        // Building real views from the RemoteViews lets clicks fire their click intents.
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
        // Both the title and the labels come from bigContentView, the expanded layout, not
        // contentView.
        ViewGroup view = inflate(notification().bigContentView);
        StringBuilder text = new StringBuilder(((TextView) view.findViewById(R.id.header_title_tv)).getText());
        for (int i = 0; i < buttons(view).getChildCount(); i++) {
            // Children are read in layout order, so the joined string also pins the order of the
            // buttons.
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
                // Idling runs the receiver and whatever it posts, so the next shown() sees the
                // updated notification.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // Reached only when no button carries the label, for example "Pause" while idle.
        throw new AssertionError("no button " + label);
    }

    private String nextStarted() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Consumes one recorded start, or gives null when none is left.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Presses Tools, then Live, without the overlay permission; builds the dialog and presses one answer. */
    private void askForToolsAndLive(int button) {
        // Without overlay permission both Tools and Live have to ask, and both presses happen
        // before the dialog is answered.
        ShadowSettings.setCanDrawOverlays(false);
        press("Tools");
        press("Live");
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals(AskPermissionActivity.class.getName(), ask.getComponent().getClassName());
        // Building the activity from the recorded intent is what shows the dialog.
        AskPermissionActivity activity = Robolectric.buildActivity(AskPermissionActivity.class, ask).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        if (button == DialogInterface.BUTTON_POSITIVE) {
            // The positive answer opens the overlay settings for a result.
            Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
            // Permission is granted before the result arrives, and the result code is
            // RESULT_CANCELED, so the answer has to come from the permission check, not from the
            // code.
            ShadowSettings.setCanDrawOverlays(true);
            shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        }
    }

    /** The live home windows shown over other apps. */
    private long liveHomes() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE))).getViews();
        // The live home is the added window that is a TextView reading "Live", as
        // liveOptionsShowTheLiveHomeOverlay checks.
        return views.stream().filter(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("Live")).count();
    }

    @Test
    public void recorderButtonsWalkTheNotificationThroughItsStates() {
        // The service runs in the foreground under notification id 222.
        assertEquals(222, shadowOf(service).getLastForegroundNotificationId());
        assertEquals(IDLE, shown());
        press("Record");
        // While recording, the buttons shrink to Pause, Stop and Tools; Resume takes Pause's place
        // while paused.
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
        // onReceive is called directly with an action that only shares the prefix.
        new AzReceiver().onReceive(app, new Intent(app, AzReceiver.class).setAction(ACTION + "SOMETHING_ELSE"));
        // assertSame shows that no new notification was posted, not merely an equal one.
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
    public void oneGrantAnswersToolsAndLiveEachOnce() {
        askForToolsAndLive(DialogInterface.BUTTON_POSITIVE);
        assertEquals(ToolboxActivity.class.getName(), nextStarted());
        // The settings intent names an action rather than a component, hence the null component.
        assertEquals(null, shadowOf(app).getNextStartedActivity().getComponent()); // the overlay settings
        assertEquals(AskPermissionActivity.class.getName(), nextStarted()); // Tools' request, now answered
        assertNull(nextStarted());
        // Exactly one live home window, although both Tools and Live had asked.
        assertEquals(1, liveHomes());
    }

    @Test
    public void oneDenyAnswersToolsAndLiveFalse() {
        askForToolsAndLive(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(AskPermissionActivity.class.getName(), nextStarted());
        assertNull(nextStarted());
        // A denial shows no live home window.
        assertEquals(0, liveHomes());
    }

    @Test
    public void liveOptionsShowTheLiveHomeOverlay() {
        ShadowSettings.setCanDrawOverlays(true);
        press("Live");
        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        ShadowWindowManagerImpl shadow = Shadow.extract(windowManager);
        // The live home is the first view added to the window manager.
        TextView liveHome = (TextView) shadow.getViews().get(0);
        assertEquals("Live", liveHome.getText().toString());
    }

    @Test
    public void stopLiveBringsTheIdleNotificationBack() {
        // Switches the service to the live notification, whose collapsed view uses
        // notification_live_small.
        service.recorderNotification.showLiveNotification();
        assertEquals(R.layout.notification_live_small, notification().contentView.getLayoutId());
        // The stop button is in the collapsed contentView, so that view is the one inflated here.
        inflate(notification().contentView).findViewById(R.id.btn_stop_live_stream).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(IDLE, shown());
    }

    @Test
    public void exitRemovesBubblesStopsServiceAndRelaunchesMainToExit() {
        // Starts with all eight low bits set.
        service.globalBubbleManager.shownBubbles = 0xFF;
        press("Exit");
        // 62 is binary 111110, so the expected value keeps bits 0, 6 and 7 and clears bits 1 to 5:
        // 0xFF & ~62 is 193.
        assertEquals(0xFF & ~62, service.globalBubbleManager.shownBubbles);
        assertEquals(RecordService.class.getName(),
                shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent relaunch = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
        // The relaunch carries exit_app, which MainActivityTest shows makes MainActivity finish
        // without starting anything.
        assertTrue(relaunch.getBooleanExtra("exit_app", false));
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    @Test
    public void exitDoesNothingWhilePremiumIsActive() {
        PremiumStatus.setActive(true);
        // The finally resets the static flag even if press throws, so it cannot leak into other
        // tests.
        try {
            press("Exit");
        } finally {
            PremiumStatus.setActive(false);
        }
        // With premium active, Exit neither stops the service nor starts an activity.
        assertNull(shadowOf(app).getNextStoppedService());
        assertNull(nextStarted());
    }
}
