/*
 * Checks how AskPermissionActivity turns each way of answering the overlay dialog into one
 * Boolean. setUp asks PermissionHelper with overlays off, builds the activity from the intent that
 * request starts and keeps its dialog. Each test then answers once. The callback appends to
 * answers, so assertAnswered's singleton check catches both a missing and a repeated callback, and
 * it also requires the activity to be finishing.
 */
package com.hecorat.screenrecorder.free.activities.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.KeyEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import permission.PermissionHelper;

/** Each answer of the overlay-permission dialog, as PermissionHelper's caller receives it. */
@RunWith(RobolectricTestRunner.class)
public class AskPermissionActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<Boolean> answers = new ArrayList<>();
    private AskPermissionActivity activity;
    private AlertDialog dialog;

    @Before
    public void requestPermission() {
        // With overlays already allowed the helper would have no reason to ask, so no dialog would
        // appear.
        ShadowSettings.setCanDrawOverlays(false);
        PermissionHelper.requestPermission(answers::add);
        // The helper starts the activity through the application, so the intent is read from the
        // application's queue.
        Intent intent = shadowOf(app).getNextStartedActivity();
        activity = Robolectric.buildActivity(AskPermissionActivity.class, intent).setup().get();
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
    }

    private void click(int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void assertAnswered(Boolean answer) {
        assertEquals(Collections.singletonList(answer), answers);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void positiveOpensOverlaySettingsAndAnswersTheGrant() {
        click(DialogInterface.BUTTON_POSITIVE);
        // The positive button starts the overlay settings screen for a result, pointed at this
        // package by a package: URI.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getDataString());
        // Nothing is answered until the settings screen returns.
        assertTrue(answers.isEmpty());

        ShadowSettings.setCanDrawOverlays(true);
        // The result is RESULT_CANCELED yet the answer is true, so the activity rechecks the
        // permission rather than trusting the result code.
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertAnswered(true);
    }

    @Test
    public void positiveAnswersFalseWhenNotGrantedInSettings() {
        click(DialogInterface.BUTTON_POSITIVE);
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertAnswered(false);
    }

    @Test
    public void negativeAnswersFalse() {
        click(DialogInterface.BUTTON_NEGATIVE);
        assertAnswered(false);
    }

    @Test
    public void neutralLaterAnswersFalse() {
        // The neutral "later" button counts as a refusal.
        click(DialogInterface.BUTTON_NEUTRAL);
        assertAnswered(false);
    }

    @Test
    public void cancelAnswersFalse() {
        dialog.cancel();
        shadowOf(Looper.getMainLooper()).idle();
        assertAnswered(false);
    }

    @Test
    public void backIsConsumedAndCancelsOnRelease() {
        // The key down is consumed but not acted on, so no answer is given yet.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(answers.isEmpty());
        // Releasing the key cancels the dialog, which answers false and dismisses it.
        assertTrue(dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)));
        shadowOf(Looper.getMainLooper()).idle();
        assertAnswered(false);
        assertFalse(dialog.isShowing());
    }
}
