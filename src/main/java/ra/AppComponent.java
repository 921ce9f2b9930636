/*
 * Lists every class the app component can inject and the two live subcomponents it can build. Each
 * inject method fills the fields of an instance that already exists. The fragments shown call
 * theirs from onAttach through AzRecorderApp.getAppComponent(). Factory is the entry point that
 * creates the component from a Context.
 */
package ra;

import android.content.Context;

import com.hecorat.screenrecorder.free.AzReceiver;
import com.hecorat.screenrecorder.free.activities.ExoVideoViewActivity;
import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.activities.IABTableActivity;
import com.hecorat.screenrecorder.free.activities.ImageViewActivity;
import com.hecorat.screenrecorder.free.activities.ProjectionWarnFor51Activity;
import com.hecorat.screenrecorder.free.activities.ScreenshotReviewActivity;
import com.hecorat.screenrecorder.free.activities.ShareEditedFileActivity;
import com.hecorat.screenrecorder.free.activities.ToolboxActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.activities.VideoRepairActivity;
import com.hecorat.screenrecorder.free.activities.VideoReviewActivity;
import com.hecorat.screenrecorder.free.activities.image_editor.AddStickerActivity;
import com.hecorat.screenrecorder.free.activities.image_editor.AddTextActivity;
import com.hecorat.screenrecorder.free.activities.main_setting_drawer.LanguagesActivity;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;
import com.hecorat.screenrecorder.free.fragments.editor.MenuLayoutFragment;
import com.hecorat.screenrecorder.free.helpers.webserver.WebServerHandler;
import com.hecorat.screenrecorder.free.services.RecordService;
import com.hecorat.screenrecorder.free.ui.MainActivity;
import com.hecorat.screenrecorder.free.ui.permission.ProjectionActivity;

import ads.GalleryAdManager;
import ads.ImageAdManager;
import ads.ReviewAdManager;
import ads.ShareAdManager;
import app.video.edit.BaseEditFragment;
import db.BubbleControlsFragment;
import db.VideoListFragment;
import fb.LicenseCheckDialog;
import ka.AppContextFragment;
import mc.FbSubcomponent;
import pc.YtSubcomponent;
import sa.OptionsFragment;
import sa.PreferencePageFragment;
import sa.SettingsDialog;
import sa.SettingsFragment;
import sa.SettingsPageFragment;
import sa.StaticSettingsFragment;
import video.editor.VideoEditorPresenter;

/**
 * The app's component: it injects each target's fields and builds the live subcomponents.
 */
public interface AppComponent {
    /**
     * Each method below takes an instance its caller already made and sets fields on it. None of
     * them returns an object.
     */
    void injectMenuFragment(MenuLayoutFragment instance);

    void injectMainScreen(MainActivity instance);

    void injectVideoRepair(VideoRepairActivity instance);

    void injectHome(HomeActivity instance);

    void injectBubbleControls(BubbleControlsFragment instance);

    void injectVideoReview(VideoReviewActivity instance);

    void injectVideoList(VideoListFragment instance);

    void injectVideoEdit(VideoEditActivity instance);

    /**
     * PreferencePageFragment calls this from onAttach before super.onAttach, so its licenseHelper
     * is set before the rest of attachment runs.
     */
    void injectPreferencePage(PreferencePageFragment instance);

    void injectAddText(AddTextActivity instance);

    void injectSettingsPage(SettingsPageFragment instance);

    void injectSticker(AddStickerActivity instance);

    void injectShareAdManager(ShareAdManager instance);

    void injectReviewAdManager(ReviewAdManager instance);

    /**
     * SettingsFragment calls this from onAttach, ahead of super.onAttach.
     */
    void injectSettingsScreen(SettingsFragment instance);

    void injectAppContext(AppContextFragment instance);

    /**
     * StaticSettingsFragment also calls this from onAttach, before super.onAttach.
     */
    void injectStaticSettings(StaticSettingsFragment instance);

    /**
     * OptionsFragment calls this from onAttach, before super.onAttach, so its licenseHelper is in
     * place before any later callback.
     */
    void injectOptions(OptionsFragment instance);

    void injectToolbox(ToolboxActivity instance);

    void injectRecordingService(RecordService instance);

    void injectScreenshotReview(ScreenshotReviewActivity instance);

    void injectVideoEditorPresenter(VideoEditorPresenter instance);

    void injectExoVideo(ExoVideoViewActivity instance);

    void injectLanguages(LanguagesActivity instance);

    /**
     * AskPermissionActivity is the activity that PermissionHelper.requestPermission starts. Its
     * answer reaches the queued callbacks through PermissionHelper.deliverResult.
     */
    void injectAskPermission(AskPermissionActivity instance);

    void injectProjectionWarn(ProjectionWarnFor51Activity instance);

    /**
     * ProjectionActivity has three fields that ProjectionActivityInjector can set: the bubble
     * manager, the projection manager and analytics.
     */
    void injectProjection(ProjectionActivity instance);

    void injectGalleryAdManager(GalleryAdManager instance);

    void injectImageView(ImageViewActivity instance);

    void injectIabTable(IABTableActivity instance);

    /**
     * SettingsDialog calls this from onAttach, before super.onAttach.
     */
    void injectSettings(SettingsDialog instance);

    void injectBaseEdit(BaseEditFragment instance);

    void injectWebServerHandler(WebServerHandler instance);

    void injectImageAdManager(ImageAdManager instance);

    void injectLicenseCheck(LicenseCheckDialog instance);

    void injectAz(AzReceiver instance);

    void injectShareEditedFile(ShareEditedFileActivity instance);

    /**
     * Returns a Builder for a YouTube subcomponent. Calling build on it gives the object that
     * injects the four YouTube fragment types.
     */
    YtSubcomponent.Builder ytBuilder();

    /**
     * The Facebook counterpart: this Builder yields a FbSubcomponent.
     */
    FbSubcomponent.Builder fbBuilder();

    /**
     * Creates the component from a Context. The modules that need one take it through a
     * Provider<Context> rather than keeping it themselves.
     */
    interface Factory {
        AppComponent create(Context context);
    }
}
