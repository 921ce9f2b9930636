/*
 * Hosts the video list fragment and offers callbacks that swap the header between the video count
 * and the selection bar. The two buttons and the results of platform delete requests are all
 * forwarded to the fragment's adapter.
 */
package com.hecorat.screenrecorder.free.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.utils.MediaUtils;
import com.thisisdjmcee.free.R;

import db.VideoListFragment;
import helpers.LicenseHelper;

/**
 * The gallery screen: the video count above the list of db.VideoListFragment, replaced in
 * selection mode by the delete-selected and leave-selection buttons.
 */
public class HomeActivity extends Activity {
    LicenseHelper licenseHelper;
    FirebaseAnalytics analytics;
    private VideoListFragment videoListFragment;
    private TextView videoCountText;
    private View selectionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectHome(this);
        setContentView(R.layout.activity_home);
        videoCountText = findViewById(R.id.tv_video_count);
        selectionBar = findViewById(R.id.selection_bar);
        // These listeners read videoListFragment when clicked, not when set, so assigning the
        // field a few lines further down is enough.
        findViewById(R.id.btn_delete_selected).setOnClickListener(v -> videoListFragment.getAdapter().deleteSelected());
        findViewById(R.id.btn_leave_selection).setOnClickListener(v -> videoListFragment.getAdapter().setSelectionMode(false));

        // After re-creation the fragment manager restores the earlier fragment, so it is looked up
        // first; adding a new one every time would stack a second list in the same container.
        videoListFragment = (VideoListFragment) getFragmentManager().findFragmentById(R.id.video_list_container);
        if (videoListFragment == null) {
            videoListFragment = new VideoListFragment();
            getFragmentManager().beginTransaction().add(R.id.video_list_container, videoListFragment).commit();
        }
    }

    public void updateVideoCount(int count) {
        // The count is inserted into the gallery_video_count string; the number shown is whatever
        // the caller passes in.
        videoCountText.setText(getString(R.string.gallery_video_count, count));
    }

    public void onSelectionModeChanged(boolean selectionMode) {
        // Only hides or shows the count; the selection bar is toggled separately by
        // updateSelectionViews, so both must be called to swap the header fully.
        videoCountText.setVisibility(selectionMode ? View.GONE : View.VISIBLE);
    }

    public void updateSelectionViews(boolean selectionMode) {
        selectionBar.setVisibility(selectionMode ? View.VISIBLE : View.GONE);
    }

    /**
     * The user's answer to a delete the platform asked about: 2022 for one video, 2023 for several.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, including a cancel, is reported as FAILED for one video
        // or as false for several.
        if (requestCode == 2022) {
            videoListFragment.getAdapter().onDeleteResult(resultCode == RESULT_OK
                    ? MediaUtils.Result.SUCCESSFUL : MediaUtils.Result.FAILED);
        } else if (requestCode == 2023) {
            videoListFragment.getAdapter().updateAfterDelete(resultCode == RESULT_OK);
        }
    }
}
