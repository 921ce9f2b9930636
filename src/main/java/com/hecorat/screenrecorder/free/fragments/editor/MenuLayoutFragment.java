/*
 * Turns the TOOLS string resources into a plain ListView and, on a tap, passes the tapped tool's
 * string resource id to VideoEditActivity.openTool. The app component fills licenseHelper in
 * onCreate, and nothing here reads it.
 */
package com.hecorat.screenrecorder.free.fragments.editor;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.thisisdjmcee.free.R;

import java.util.ArrayList;

import helpers.LicenseHelper;

/**
 * The editor's tool list; a tap opens the tool in VideoEditActivity.
 */
public class MenuLayoutFragment extends Fragment {
    /**
     * The order here is the row order. The click handler maps a row position straight back to this
     * array, so reordering entries changes both the labels and what each row opens.
     */
    private static final int[] TOOLS = {
            R.string.editor_tool_trim,
            R.string.editor_tool_cut,
            R.string.editor_tool_merge,
            R.string.editor_tool_crop,
            R.string.editor_tool_rotate,
            R.string.editor_tool_compress,
            R.string.editor_tool_sticker,
            R.string.editor_tool_background,
            R.string.editor_tool_audio};

    LicenseHelper licenseHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AzRecorderApp.getAppComponent().injectMenuFragment(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ArrayList<String> names = new ArrayList<>();
        for (int tool : TOOLS) {
            names.add(getString(tool));
        }
        ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
        // The cast needs this fragment to sit in VideoEditActivity; in any other activity a tap
        // throws ClassCastException.
        list.setOnItemClickListener((parent, view, position, id) ->
                ((VideoEditActivity) getActivity()).openTool(TOOLS[position]));
        return list;
    }
}
