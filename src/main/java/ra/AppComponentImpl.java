/*
 * Assembles the application's dependency graph with Dagger's runtime classes and hands its objects
 * to activities, fragments, dialogs, a service, a receiver and several helper objects that ask for
 * them. Factory creates the component from a non-null Context, and the constructor runs initialize
 * once. initialize fills every provider field in dependency order and links the four cyclic
 * providers through DelegateFactory placeholders. Each public inject method forwards to a private
 * helper that calls get() on the needed providers and passes the values to the target's static
 * injector. Singletons wrapped in DoubleCheck are built on first request and shared afterward. Two
 * nested subcomponents, created fresh on each builder call, read the outer providers and supply
 * view model factories for the Yt and Fb screens.
 */
package ra;

import android.app.NotificationManager;
import android.content.Context;
import android.media.projection.MediaProjectionManager;
import android.view.LayoutInflater;
import android.view.WindowManager;

import com.google.common.collect.ImmutableMap;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.hecorat.screenrecorder.free.AzReceiver;
import com.hecorat.screenrecorder.free.activities.ExoVideoViewActivity;
import com.hecorat.screenrecorder.free.activities.ExoVideoViewActivityInjector;
import com.hecorat.screenrecorder.free.activities.HomeActivity;
import com.hecorat.screenrecorder.free.activities.HomeActivityInjector;
import com.hecorat.screenrecorder.free.activities.IABTableActivity;
import com.hecorat.screenrecorder.free.activities.IabTableActivityInjector;
import com.hecorat.screenrecorder.free.activities.ImageViewActivity;
import com.hecorat.screenrecorder.free.activities.ImageViewActivityInjector;
import com.hecorat.screenrecorder.free.activities.ProjectionWarnActivityInjector;
import com.hecorat.screenrecorder.free.activities.ProjectionWarnFor51Activity;
import com.hecorat.screenrecorder.free.activities.ScreenshotReviewActivity;
import com.hecorat.screenrecorder.free.activities.ShareEditedFileActivity;
import com.hecorat.screenrecorder.free.activities.ToolboxActivity;
import com.hecorat.screenrecorder.free.activities.ToolboxActivityInjector;
import com.hecorat.screenrecorder.free.activities.VideoEditActivity;
import com.hecorat.screenrecorder.free.activities.VideoEditActivityInjector;
import com.hecorat.screenrecorder.free.activities.VideoRepairActivity;
import com.hecorat.screenrecorder.free.activities.VideoRepairActivityInjector;
import com.hecorat.screenrecorder.free.activities.VideoReviewActivity;
import com.hecorat.screenrecorder.free.activities.VideoReviewActivityInjector;
import com.hecorat.screenrecorder.free.activities.image_editor.AddStickerActivity;
import com.hecorat.screenrecorder.free.activities.image_editor.AddStickerActivityInjector;
import com.hecorat.screenrecorder.free.activities.image_editor.AddTextActivity;
import com.hecorat.screenrecorder.free.activities.image_editor.AddTextActivityInjector;
import com.hecorat.screenrecorder.free.activities.main_setting_drawer.LanguagesActivity;
import com.hecorat.screenrecorder.free.activities.main_setting_drawer.LanguagesActivityInjector;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivity;
import com.hecorat.screenrecorder.free.activities.permission.AskPermissionActivityInjector;
import com.hecorat.screenrecorder.free.engines.AzLive;
import com.hecorat.screenrecorder.free.engines.RecordingController;
import com.hecorat.screenrecorder.free.engines.ScreenshotController;
import com.hecorat.screenrecorder.free.fragments.editor.MenuLayoutFragment;
import com.hecorat.screenrecorder.free.fragments.editor.MenuLayoutFragmentInjector;
import com.hecorat.screenrecorder.free.services.RecordService;
import com.hecorat.screenrecorder.free.ui.MainActivity;
import com.hecorat.screenrecorder.free.ui.MainActivityInjector;
import com.hecorat.screenrecorder.free.ui.bubble.GlobalBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.draw.DrawerBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.live.LiveBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.main.MainBubbleManager;
import com.hecorat.screenrecorder.free.ui.bubble.screenshot.ScreenshotBubbleManager;
import com.hecorat.screenrecorder.free.ui.live.LiveHomeManager;
import com.hecorat.screenrecorder.free.ui.live.facebook.FbDestinationsDialogFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.LiveFbFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.LiveFbViewModel;
import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbResolutionDialogFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbSettingsFragment;
import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbSettingsFragmentInjector;
import com.hecorat.screenrecorder.free.ui.live.facebook.settings.FbSettingsViewModel;
import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtViewModel;
import com.hecorat.screenrecorder.free.ui.live.youtube.LoginYtFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtResolutionDialogFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtSettingsFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtSettingsFragmentInjector;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtSettingsViewModel;
import com.hecorat.screenrecorder.free.ui.permission.ProjectionActivity;
import com.hecorat.screenrecorder.free.helpers.webserver.WebServerHandler;
import com.hecorat.screenrecorder.free.helpers.webserver.WebServerHandlerInjector;
import com.squareup.moshi.Moshi;

import app.recorder.notification.RecorderNotification;
import cc.RecordServiceInjector;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import db.BubbleControlsFragment;
import db.BubbleControlsFragmentInjector;
import db.VideoListFragment;
import db.VideoListFragmentInjector;
import app.resources.AzReceiverInjector;
import app.video.edit.BaseEditFragment;
import app.video.edit.BaseEditFragmentInjector;
import app.ui.AdReviewAnalyticsBinder;
import fb.LicenseCheckDialog;
import fb.LicenseCheckDialogInjector;
import helpers.LicenseHelper;
import hb.LicenseHelperModule;
import ads.GalleryAdHandlerBinder;
import ads.GalleryAdManager;
import ads.ImageAdHandlerBinder;
import ads.ImageAdManager;
import ads.ReviewAdHandlerBinder;
import ads.ReviewAdManager;
import ads.ShareAdHandlerBinder;
import ads.ShareAdManager;
import video.editor.VideoEditorPresenter;
import video.editor.VideoEditorPresenterInjector;
import ka.AppContextFragment;
import ka.AppContextFragmentInjector;
import lc.FbDestinationsInjector;
import lc.LiveFbFragmentInjector;
import lc.LiveFbViewModelModule;
import mc.FbSubcomponent;
import nc.FbResolutionInjector;
import nc.FbSettingsViewModelModule;
import oa.DataManager;
import oc.LiveYtFragmentInjector;
import oc.LiveYtViewModelModule;
import oc.LoginYtFragmentInjector;
import pc.YtSubcomponent;
import qc.YtResolutionDialogInjector;
import qc.YtSettingsViewModelModule;
import rc.ProjectionActivityInjector;
import sa.OptionsFragment;
import sa.OptionsFragmentInjector;
import sa.StaticSettingsFragment;
import sa.SettingsPageFragment;
import sa.SettingsPageFragmentInjector;
import sa.SettingsFragment;
import sa.SettingsFragmentInjector;
import sa.SettingsDialog;
import sa.SettingsDialogInjector;
import sa.PreferencePageFragment;
import sa.PreferencePageFragmentInjector;
import ta.ViewModelScope;
import ta.ViewModelScopeModule;
import ua.Encoder;
import ua.EncoderModule;
import ua.FileManager;
import ua.FileManagerModule;
import ua.Gif;
import ua.GifModule;
import ua.Input;
import ua.InputModule;
import ua.Live;
import ua.LiveModule;
import ua.MainBubble;
import ua.MainBubbleModule;
import ua.Network;
import ua.NetworkModule;
import ua.Notifier;
import ua.NotifierModule;
import ua.Overlay;
import ua.OverlayModule;
import ua.Projection;
import ua.ProjectionModule;
import ua.Recorder;
import ua.RecorderModule;
import ua.Session;
import ua.SessionModule;
import ua.Storage;
import ua.StorageModule;
import ua.AuthManager;
import ua.AuthModule;
import ua.TokenManager;
import ua.TokenModule;
import ua.ViewModelRegistry;
import ua.ViewModelRegistryModule;
import ua.YtAccount;
import ua.YtAccountModule;
import ua.FbAccount;
import ua.FbAccountModule;
import ug.SettingsManager;
import vb.SettingsDrawer;
import vb.SettingsDrawerModule;
import vb.Toolbox;
import vb.ToolboxModule;
import ya.Billing;
import ya.BillingModule;
import za.AzLiveModule;
import za.RecordingControllerModule;
import za.ScreenshotControllerModule;
import ec.Drawer;
import ec.DrawerModule;
import ec.GlobalBubbleModule;
import ec.Share;
import ec.ShareModule;
import fc.Cache;
import fc.CacheModule;
import gc.DrawerBubbleModule;
import hc.LiveBubbleManagerModule;
import ic.MainBubbleManagerModule;
import ic.ServiceHelper;
import ic.ServiceHelperModule;
import jc.ScreenshotBubbleModule;
import kc.LiveHomeManagerFactory;
import kc.LiveHomeManagerModule;
import na.AccountManager;
import na.AccountModule;
import na.AccountStore;
import na.AccountStoreModule;
import wa.FbAccountRepo;
import wa.FbAccountRepoModule;
import wa.FbDestinations;
import wa.FbDestinationsModule;
import wa.FbLiveApi;
import wa.FbLiveApiModule;
import wa.FbLiveConfig;
import wa.FbLiveConfigModule;
import wa.FbLoginApi;
import wa.FbLoginApiModule;
import wa.FbResolutions;
import wa.FbResolutionsModule;
import wa.FbSessionStore;
import wa.FbSessionStoreModule;
import wa.FbSettingsApi;
import wa.FbSettingsApiModule;
import wa.FbSettingsRepo;
import wa.FbSettingsRepoModule;
import wa.FbSettingsStore;
import wa.FbSettingsStoreModule;
import wa.LoginManager;
import wa.LoginModule;
import xa.LogoutManager;
import xa.LogoutModule;
import xa.YtAccountApi;
import xa.YtAccountApiModule;
import xa.YtAccountStore;
import xa.YtAccountStoreModule;
import xa.YtAuthHelper;
import xa.YtAuthHelperModule;
import xa.YtChannelApi;
import xa.YtChannelApiModule;
import xa.YtLiveApi;
import xa.YtLiveApiModule;
import xa.YtSessionStore;
import xa.YtSessionStoreModule;
import xa.YtSettingsApi;
import xa.YtSettingsApiModule;
import xa.YtSettingsStore;
import xa.YtSettingsStoreModule;
import xa.YtTokenHelper;
import xa.YtTokenHelperModule;

import androidx.lifecycle.ViewModel;

import java.util.Map;

import javax.inject.Provider;

/**
 * Holds one set of providers per component instance, so two components made by separate create
 * calls share no singletons.
 */
public final class AppComponentImpl implements AppComponent
{
	/**
	 * Kept as a plain reference, separate from contextProvider, and handed straight to
	 * AppContextFragment and to each new RecorderNotification.
	 */
	private final Context appContext;

	/**
	 * Assigned inside the first statement of initialize, so it exists before any module receives
	 * it; it always returns the Context given to create.
	 */
	private Provider<Context> contextProvider;
	/**
	 * Despite its name, this caches the single LicenseHelper, the dependency injected most often
	 * here. The first get() builds it from the Context, and later calls return the same object.
	 */
	private Provider<LicenseHelper> preferencesProvider;
	private Provider<FirebaseAnalytics> analyticsProvider;
	private Provider<SettingsManager> settingsProvider;
	/**
	 * Shared DoubleCheck-cached source that most of the uncached modules in initialize, and both
	 * subcomponents, take as their first argument.
	 */
	private Provider<DataManager> dataProvider;
	/**
	 * Like the other fields built from dataProvider and SchedulerModule.provide(), this one is not
	 * wrapped in DoubleCheck here.
	 */
	private Provider<Recorder> recorderProvider;
	private Provider<Encoder> encoderProvider;
	private Provider<Overlay> overlayProvider;
	private Provider<FileManager> fileProvider;
	private Provider<Storage> storageProvider;
	private Provider<Notifier> notifierProvider;
	private Provider<WindowManager> windowManagerProvider;
	private Provider<Billing> billingProvider;
	private Provider<Network> networkProvider;
	private Provider<Live> liveProvider;
	private Provider<Session> sessionProvider;
	private Provider<Drawer> drawerProvider;
	private Provider<Share> shareProvider;
	private Provider<Cache> cacheProvider;
	private Provider<Input> inputProvider;
	private Provider<ViewModelRegistry> viewModelProvider;
	private Provider<AuthManager> authProvider;
	private Provider<TokenManager> tokenProvider;
	private Provider<AccountManager> accountProvider;
	private Provider<AccountStore> accountStoreProvider;
	private Provider<LoginManager> loginProvider;
	private Provider<LogoutManager> logoutProvider;
	private Provider<YtAccount> ytAccountProvider;
	private Provider<FbAccount> fbAccountProvider;
	private Provider<AzLive> liveManagerProvider;
	private Provider<LayoutInflater> layoutInflaterProvider;
	private Provider<LiveBubbleManager> liveBubbleProvider;
	private Provider<MainBubble> mainBubbleProvider;
	private Provider<Gif> gifProvider;
	private Provider<Projection> projectionProvider;
	/**
	 * Holds a DelegateFactory because it and serviceHelperProvider depend on each other; a get()
	 * before initialize sets the delegate would throw.
	 */
	private Provider<RecordingController> recordingControllerProvider;
	private Provider<ServiceHelper> serviceHelperProvider;
	/**
	 * Not wrapped in DoubleCheck. createRecorderNotification wraps it in DoubleCheck.lazy, so each
	 * notification object resolves it at most once.
	 */
	private Provider<LiveHomeManager> liveHomeManagerProvider;
	private Provider<SettingsDrawer> settingsDrawerProvider;
	private Provider<Toolbox> toolboxProvider;
	private Provider<NotificationManager> notificationManagerProvider;
	private Provider<MediaProjectionManager> mediaProjectionProvider;
	private Provider<Moshi> moshiProvider;
	/**
	 * DelegateFactory placeholder that drawerBubbleProvider, screenshotBubbleProvider,
	 * liveManagerProvider and liveBubbleProvider receive before its real binding is set. It closes
	 * a cycle with bubbleManagerProvider.
	 */
	private Provider<GlobalBubbleManager> globalBubbleProvider;
	private Provider<DrawerBubbleManager> drawerBubbleProvider;
	private Provider<ScreenshotBubbleManager> screenshotBubbleProvider;
	/**
	 * Placeholder for ScreenshotController, which needs drawerBubbleProvider while
	 * drawerBubbleProvider needs it. Its binding is set right after shareProvider exists.
	 */
	private Provider<ScreenshotController> screenshotProvider;
	/**
	 * Placeholder for MainBubbleManager. GlobalBubbleModule receives it, and its own binding, the
	 * last cycle set, receives globalBubbleProvider.
	 */
	private Provider<MainBubbleManager> bubbleManagerProvider;


	/**
	 * Only Factory.create calls this, after it has already rejected a null context. The context is
	 * stored before initialize runs.
	 */
	private AppComponentImpl(AppModule appModule, Context context)
	{
		appContext = context;
		initialize(appModule, context);
	}

	/**
	 * Each get() on these DoubleCheck providers returns the component-wide singleton, so every
	 * HomeActivity shares one LicenseHelper and one analytics object.
	 */
	private HomeActivity injectHomeActivity(HomeActivity instance) {
		HomeActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		HomeActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	/**
	 * The GlobalBubbleManager get() goes through the DelegateFactory, whose delegate initialize
	 * has set by the time any inject method can run.
	 */
	private VideoEditActivity injectVideoEditActivity(VideoEditActivity instance)
	{
		VideoEditActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		VideoEditActivityInjector.injectGlobalBubbleManager(instance, globalBubbleProvider.get());
		return instance;
	}

	/**
	 * Analytics goes through a binder also used for ScreenshotReviewActivity. The recording
	 * controller is passed eagerly, so this get() may be what first constructs the
	 * RecordingController singleton.
	 */
	private VideoReviewActivity injectVideoReviewActivity(VideoReviewActivity instance)
	{
		AdReviewAnalyticsBinder.bindAnalytics(instance, analyticsProvider.get());
		VideoReviewActivityInjector.inject(instance, recordingControllerProvider.get());
		return instance;
	}

	/**
	 * Both values are singletons, so this fragment holds the same RecordingController as
	 * RecordService and the review screens.
	 */
	private VideoListFragment injectVideoListFragment(VideoListFragment instance) {
		VideoListFragmentInjector.injectLicenseHelper(instance, preferencesProvider.get());
		VideoListFragmentInjector.injectRecordingController(instance, recordingControllerProvider.get());
		return instance;
	}

	/**
	 * Fetches seven values in this order. All come from DoubleCheck providers, so a value first
	 * built here is reused by ToolboxActivity, RecordService and any other caller of the same
	 * provider.
	 */
	private BubbleControlsFragment injectBubbleControlsFragment(BubbleControlsFragment instance)
	{
		BubbleControlsFragmentInjector.injectLicenseHelper(instance, preferencesProvider.get());
		BubbleControlsFragmentInjector.injectScreenshotBubbleManager(instance, screenshotBubbleProvider.get());
		BubbleControlsFragmentInjector.injectDrawerBubbleManager(instance, drawerBubbleProvider.get());
		BubbleControlsFragmentInjector.injectCache(instance, cacheProvider.get());
		BubbleControlsFragmentInjector.injectSettingsDrawer(instance, settingsDrawerProvider.get());
		BubbleControlsFragmentInjector.injectToolbox(instance, toolboxProvider.get());
		BubbleControlsFragmentInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	/**
	 * Passes only the LicenseHelper; the fragment receives nothing else from this component.
	 */
	private MenuLayoutFragment injectMenuLayoutFragment(MenuLayoutFragment instance) {
		MenuLayoutFragmentInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	/**
	 * Sole creator of AppComponentImpl, since the constructor is private. Every create call builds
	 * a new AppModule and therefore a fully separate graph.
	 */
	private static final class Factory implements AppComponent.Factory
	{
		@Override
		public AppComponent create(Context context)
		{
			// Fails fast with a NullPointerException on a null Context, before any provider is
			// built.
			Preconditions.checkNotNull(context);
			return new AppComponentImpl(new AppModule(), context);
		}
	}

	/**
	 * Returns a new, stateless factory on each call; no component exists until create is invoked
	 * on it.
	 */
	public static AppComponent.Factory builder()
	{
		return new Factory();
	}

	/**
	 * Like every public inject method here, this discards the helper's returned instance, because
	 * the caller already holds it.
	 */
	@Override
	public void injectMenuFragment(MenuLayoutFragment instance) {
		injectMenuLayoutFragment(instance);
	}

	/**
	 * Forwards to the helper that also fetches the MainBubbleManager, whose provider is the last
	 * cyclic one to be bound in initialize.
	 */
	@Override
	public void injectMainScreen(MainActivity instance) {
		injectMainActivity(instance);
	}

	/**
	 * Injects only the LicenseHelper, the same single dependency the editor and settings page
	 * helpers pass.
	 */
	private VideoRepairActivity injectVideoRepairActivity(VideoRepairActivity instance) {
		VideoRepairActivityInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectVideoRepair(VideoRepairActivity instance) {
		injectVideoRepairActivity(instance);
	}

	/**
	 * MainBubbleManager is fetched before GlobalBubbleManager. Both are DoubleCheck-cached behind
	 * DelegateFactory placeholders, so the order only decides which singleton may be constructed
	 * first, not which objects are returned.
	 */
	private MainActivity injectMainActivity(MainActivity instance)
	{
		MainActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		MainActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		MainActivityInjector.injectMainBubbleManager(instance, bubbleManagerProvider.get());
		MainActivityInjector.injectGlobalBubbleManager(instance, globalBubbleProvider.get());
		return instance;
	}

	/**
	 * Entry point for HomeActivity. Calling it again on the same activity overwrites its fields
	 * with the same singletons.
	 */
	@Override
	public void injectHome(HomeActivity activity) {
		injectHomeActivity(activity);
	}

	@Override
	public void injectBubbleControls(BubbleControlsFragment instance) {
		injectBubbleControlsFragment(instance);
	}

	@Override
	public void injectVideoReview(VideoReviewActivity instance) {
		injectVideoReviewActivity(instance);
	}

	@Override
	public void injectVideoList(VideoListFragment instance) {
		injectVideoListFragment(instance);
	}

	@Override
	public void injectVideoEdit(VideoEditActivity instance) {
		injectVideoEditActivity(instance);
	}

	/**
	 * Passes the single cached LicenseHelper; repeated injections hand every preference page the
	 * same object.
	 */
	private PreferencePageFragment injectPreferencePageFragment(PreferencePageFragment instance)
	{
		PreferencePageFragmentInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectPreferencePage(PreferencePageFragment instance) {
		injectPreferencePageFragment(instance);
	}

	private AddTextActivity injectAddTextActivity(AddTextActivity instance) {
		AddTextActivityInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectAddText(AddTextActivity instance) {
		injectAddTextActivity(instance);
	}

	/**
	 * Mirrors SettingsFragment injection: LicenseHelper first, then analytics, both shared
	 * singletons.
	 */
	private SettingsPageFragment injectSettingsPageFragment(SettingsPageFragment instance)
	{
		SettingsPageFragmentInjector.injectLicenseHelper(instance, preferencesProvider.get());
		SettingsPageFragmentInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectSettingsPage(SettingsPageFragment instance) {
		injectSettingsPageFragment(instance);
	}

	/**
	 * Sticker and text editing activities receive only the LicenseHelper, each through its own
	 * injector class.
	 */
	private AddStickerActivity injectAddStickerActivity(AddStickerActivity instance) {
		AddStickerActivityInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectSticker(AddStickerActivity instance) {
		injectAddStickerActivity(instance);
	}

	/**
	 * Ad managers receive the LicenseHelper through a binder rather than an injector.
	 * ShareAdManager, ReviewAdManager, GalleryAdManager and ImageAdManager all follow this
	 * single-call pattern.
	 */
	private ShareAdManager injectShareAd(ShareAdManager instance) {
		ShareAdHandlerBinder.bindHandler(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectShareAdManager(ShareAdManager instance) {
		injectShareAd(instance);
	}

	private ReviewAdManager injectReviewAd(ReviewAdManager instance) {
		ReviewAdHandlerBinder.bindHandler(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectReviewAdManager(ReviewAdManager instance) {
		injectReviewAd(instance);
	}

	/**
	 * Sets the LicenseHelper before analytics. Neither value depends on the other, so the order
	 * does not change what the fragment receives.
	 */
	private SettingsFragment injectSettingsFragment(SettingsFragment instance)
	{
		SettingsFragmentInjector.injectLicenseHelper(instance, preferencesProvider.get());
		SettingsFragmentInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectSettingsScreen(SettingsFragment instance) {
		injectSettingsFragment(instance);
	}

	/**
	 * Unlike the other targets, this fragment receives the raw appContext field rather than a
	 * value from a provider.
	 */
	private AppContextFragment injectAppContextFragment(AppContextFragment instance)
	{
		AppContextFragmentInjector.injectLicenseHelper(instance, preferencesProvider.get());
		AppContextFragmentInjector.injectContext(instance, appContext);
		return instance;
	}

	@Override
	public void injectAppContext(AppContextFragment instance) {
		injectAppContextFragment(instance);
	}

	@Override
	public void injectStaticSettings(StaticSettingsFragment instance) {

	}

	/**
	 * Options fragment gets only the LicenseHelper; no analytics or bubble managers are bound to
	 * it.
	 */
	private OptionsFragment injectOptionsFragment(OptionsFragment instance)
	{
		OptionsFragmentInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectOptions(OptionsFragment instance) {
		injectOptionsFragment(instance);
	}

	/**
	 * Gets the same drawer bubble, screenshot bubble and cache singletons as
	 * BubbleControlsFragment, so both screens hold the same objects.
	 */
	private ToolboxActivity injectToolboxActivity(ToolboxActivity instance) {
		ToolboxActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		ToolboxActivityInjector.injectDrawerBubbleManager(instance, drawerBubbleProvider.get());
		ToolboxActivityInjector.injectScreenshotBubbleManager(instance, screenshotBubbleProvider.get());
		ToolboxActivityInjector.injectCache(instance, cacheProvider.get());
		return instance;
	}

	@Override
	public void injectToolbox(ToolboxActivity instance) {
		injectToolboxActivity(instance);
	}

	/**
	 * Toolbox, settings drawer and LicenseHelper are fetched eagerly before the notification is
	 * built; all three are DoubleCheck singletons with no cyclic placeholder involved.
	 */
	private RecordService injectRecordService(RecordService instance) {
		RecordServiceInjector.injectToolbox(instance, toolboxProvider.get());
		RecordServiceInjector.injectSettingsDrawer(instance, settingsDrawerProvider.get());
		RecordServiceInjector.injectLicenseHelper(instance, preferencesProvider.get());
		// createRecorderNotification resolves the recording controller. By the time the Lazy below is
		// injected, the controller singleton already exists.
		RecordServiceInjector.injectRecorderNotification(instance, createRecorderNotification());
		// createRecorderNotification has already resolved globalBubbleProvider, so this returns
		// the same cached GlobalBubbleManager the notification holds.
		RecordServiceInjector.injectGlobalBubbleManager(instance, globalBubbleProvider.get());
		// DoubleCheck.lazy wraps the scoped provider, so the ScreenshotController is not built
		// until the service first calls get() on the Lazy. It is then the same instance every
		// other caller receives.
		RecordServiceInjector.injectScreenshotController(instance, DoubleCheck.lazy(screenshotProvider));
		RecordServiceInjector.injectRecordingController(instance, DoubleCheck.lazy(recordingControllerProvider));
		return instance;
	}

	@Override
	public void injectRecordingService(RecordService instance) {
		injectRecordService(instance);
	}

	/**
	 * Only analytics is bound, through the same binder used for VideoReviewActivity.
	 */
	private ScreenshotReviewActivity injectScreenshotReviewActivity(ScreenshotReviewActivity instance)
	{
		AdReviewAnalyticsBinder.bindAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectScreenshotReview(ScreenshotReviewActivity instance) {
		injectScreenshotReviewActivity(instance);
	}

	@Override
	public void injectVideoEditorPresenter(VideoEditorPresenter instance) {
		injectEditorPresenter(instance);
	}

	/**
	 * Supplies the presenter with the shared LicenseHelper through its injector and returns the
	 * presenter for the public method above.
	 */
	private VideoEditorPresenter injectEditorPresenter(VideoEditorPresenter instance) {
		VideoEditorPresenterInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	/**
	 * Analytics, LicenseHelper and the GlobalBubbleManager are fetched in that order; the last
	 * passes through its DelegateFactory to the cached manager.
	 */
	private ExoVideoViewActivity injectExoVideoViewActivity(ExoVideoViewActivity instance) {
		ExoVideoViewActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		ExoVideoViewActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		ExoVideoViewActivityInjector.injectGlobalBubbleManager(instance, globalBubbleProvider.get());
		return instance;
	}

	@Override
	public void injectExoVideo(ExoVideoViewActivity instance) {
		injectExoVideoViewActivity(instance);
	}

	/**
	 * Passes the LicenseHelper to the language screen and nothing else.
	 */
	private LanguagesActivity injectLanguagesActivity(LanguagesActivity instance) {
		LanguagesActivityInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectLanguages(LanguagesActivity instance) {
		injectLanguagesActivity(instance);
	}

	/**
	 * Analytics is fetched before the LicenseHelper; both are singletons shared with every other
	 * screen.
	 */
	private AskPermissionActivity injectAskPermissionActivity(AskPermissionActivity instance)
	{
		AskPermissionActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		AskPermissionActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectAskPermission(AskPermissionActivity instance) {
		injectAskPermissionActivity(instance);
	}

	/**
	 * Gives the warning screen the shared RecordingController; this get() resolves through the
	 * DelegateFactory set in initialize.
	 */
	private ProjectionWarnFor51Activity injectProjectionWarnActivity(ProjectionWarnFor51Activity instance) {
		ProjectionWarnActivityInjector.inject(instance, recordingControllerProvider.get());
		return instance;
	}

	@Override
	public void injectProjectionWarn(ProjectionWarnFor51Activity instance) {
		injectProjectionWarnActivity(instance);
	}

	/**
	 * MediaProjectionManager comes from a DoubleCheck provider built from the app context, so
	 * every ProjectionActivity receives the same manager object.
	 */
	private ProjectionActivity injectProjectionActivity(ProjectionActivity instance)
	{
		ProjectionActivityInjector.injectGlobalBubbleManager(instance, globalBubbleProvider.get());
		ProjectionActivityInjector.injectMediaProjectionManager(instance, mediaProjectionProvider.get());
		ProjectionActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectProjection(ProjectionActivity instance) {
		injectProjectionActivity(instance);
	}

	/**
	 * Same binder pattern as the other ad managers: one call that hands over the LicenseHelper.
	 */
	private GalleryAdManager injectGalleryAd(GalleryAdManager instance)
	{
		GalleryAdHandlerBinder.bindHandler(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectGalleryAdManager(GalleryAdManager instance) {
		injectGalleryAd(instance);
	}

	/**
	 * No LicenseHelper here. The image viewer gets the GlobalBubbleManager and analytics only.
	 */
	private ImageViewActivity injectImageViewActivity(ImageViewActivity instance) {
		ImageViewActivityInjector.injectGlobalBubbleManager(instance, globalBubbleProvider.get());
		ImageViewActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectImageView(ImageViewActivity instance) {
		injectImageViewActivity(instance);
	}

	/**
	 * Binds LicenseHelper and analytics, the same pair HomeActivity receives.
	 */
	private IABTableActivity injectIabTableActivity(IABTableActivity instance) {
		IabTableActivityInjector.injectLicenseHelper(instance, preferencesProvider.get());
		IabTableActivityInjector.injectAnalytics(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectIabTable(IABTableActivity instance) {
		injectIabTableActivity(instance);
	}

	/**
	 * This dialog gets only analytics, not the LicenseHelper that most other targets receive.
	 */
	private SettingsDialog injectSettingsDialog(SettingsDialog instance) {
		SettingsDialogInjector.inject(instance, analyticsProvider.get());
		return instance;
	}

	@Override
	public void injectSettings(SettingsDialog instance) {
		injectSettingsDialog(instance);
	}

	/**
	 * Base edit fragments share the one LicenseHelper instance with the editor activity and
	 * presenter.
	 */
	private BaseEditFragment injectBaseEditFragment(BaseEditFragment instance) {
		BaseEditFragmentInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectBaseEdit(BaseEditFragment instance) {
		injectBaseEditFragment(instance);
	}

	/**
	 * WebServerHandler receives the LicenseHelper like the UI classes; its injector gets no other
	 * dependency.
	 */
	private WebServerHandler injectWebServer(WebServerHandler instance) {
		WebServerHandlerInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectWebServerHandler(WebServerHandler instance) {
		injectWebServer(instance);
	}

	private ImageAdManager injectImageAd(ImageAdManager instance) {
		ImageAdHandlerBinder.bindHandler(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectImageAdManager(ImageAdManager instance) {
		injectImageAd(instance);
	}

	/**
	 * The license check dialog reads the same LicenseHelper singleton the rest of the app uses.
	 */
	private LicenseCheckDialog injectLicenseCheckDialog(LicenseCheckDialog instance) {
		LicenseCheckDialogInjector.inject(instance, preferencesProvider.get());
		return instance;
	}

	@Override
	public void injectLicenseCheck(LicenseCheckDialog instance) {
		injectLicenseCheckDialog(instance);
	}

	/**
	 * Builds a new RecorderNotification for each receiver injected, separate from the one
	 * RecordService holds, though both wrap the same singleton controllers and managers.
	 */
	private AzReceiver injectAzReceiver(AzReceiver instance) {
		AzReceiverInjector.inject(instance, createRecorderNotification());
		return instance;
	}

	@Override
	public void injectAz(AzReceiver instance) {
		injectAzReceiver(instance);
	}

	@Override
	public void injectShareEditedFile(ShareEditedFileActivity instance) {

	}

	/**
	 * Constructs a new object on every call. Every argument but the last comes from a DoubleCheck
	 * provider and is a shared singleton. The LiveHomeManager provider is not cached, so
	 * DoubleCheck.lazy gives this notification one instance, created on first use. Calling this
	 * before initialize had set the delegates would throw from recordingControllerProvider or
	 * globalBubbleProvider.
	 */
	private RecorderNotification createRecorderNotification() {
		return new RecorderNotification(appContext,
				notificationManagerProvider.get(),
				recordingControllerProvider.get(),
				liveManagerProvider.get(),
				globalBubbleProvider.get(),
				DoubleCheck.lazy(liveHomeManagerProvider));
	}

	/**
	 * Each build call returns a new YtSubcomponentImpl, so its providers are not shared between
	 * builds.
	 */
	private final class YtSubcomponentBuilder implements YtSubcomponent.Builder
	{
		@Override
		public YtSubcomponent build() {
			return new YtSubcomponentImpl();
		}
	}

	/**
	 * Inner and non-static, so its initialize and inject methods read the outer component's
	 * providers directly. Its own providers are not wrapped in DoubleCheck and are created per
	 * subcomponent instance.
	 */
	private final class YtSubcomponentImpl implements YtSubcomponent
	{
		private Provider<YtSettingsApi> ytSettingsApi;
		private Provider<YtSettingsStore> ytSettingsStore;
		private Provider<YtSettingsViewModel> ytSettingsViewModel;
		private Provider<YtAuthHelper> ytAuthHelper;
		private Provider<YtAccountStore> ytAccountStore;
		private Provider<YtChannelApi> ytChannelApi;
		private Provider<YtLiveApi> ytLiveApi;
		private Provider<YtSessionStore> ytSessionStore;
		private Provider<YtAccountApi> ytAccountApi;
		private Provider<LiveYtViewModel> liveYtViewModel;
		private Provider<YtTokenHelper> ytTokenHelper;
		private Provider<ViewModelScope> viewModelScope;

		private YtSubcomponentImpl() {
			initialize();
		}

		/**
		 * Order follows dependencies. The seven providers passed to LiveYtViewModelModule are
		 * created first, and ytSettingsViewModel comes last because it needs ytAccountApi,
		 * ytSettingsApi, ytTokenHelper and viewModelScope. A provider passed before its assignment
		 * would reach the module as null.
		 */
		private void initialize() {
			ytAuthHelper = YtAuthHelperModule.provide(dataProvider, SchedulerModule.provide());
			ytAccountStore = YtAccountStoreModule.provide(accountStoreProvider, SchedulerModule.provide());
			ytChannelApi = YtChannelApiModule.provide(dataProvider, SchedulerModule.provide());
			ytLiveApi = YtLiveApiModule.provide(dataProvider, SchedulerModule.provide());
			ytSessionStore = YtSessionStoreModule.provide(dataProvider, SchedulerModule.provide());
			ytSettingsStore = YtSettingsStoreModule.provide(dataProvider, SchedulerModule.provide());
			ytAccountApi = YtAccountApiModule.provide(dataProvider, moshiProvider, SchedulerModule.provide());
			liveYtViewModel = LiveYtViewModelModule.provide(ytAuthHelper, ytAccountStore, ytChannelApi, ytLiveApi, ytSessionStore, ytSettingsStore, ytAccountApi, SchedulerModule.provide(), liveManagerProvider, accountStoreProvider);
			ytSettingsApi = YtSettingsApiModule.provide(dataProvider, moshiProvider, SchedulerModule.provide());
			ytTokenHelper = YtTokenHelperModule.provide(dataProvider, SchedulerModule.provide());
			viewModelScope = ViewModelScopeModule.provide(SchedulerModule.provide());
			ytSettingsViewModel = YtSettingsViewModelModule.provide(ytAccountApi, ytSettingsApi, ytTokenHelper, accountStoreProvider, viewModelScope);
		}

		/**
		 * The auth and token helpers here are built new by the create methods below with
		 * SchedulerModule.provideIo(), not taken from the ytAuthHelper and ytTokenHelper providers
		 * that feed the view models.
		 */
		private LoginYtFragment injectLoginYtFragment(LoginYtFragment instance) {
			LoginYtFragmentInjector.injectLicenseHelper(instance, preferencesProvider.get());
			LoginYtFragmentInjector.injectAccountStore(instance, accountStoreProvider.get());
			LoginYtFragmentInjector.injectYtAuthHelper(instance, createYtAuthHelper());
			LoginYtFragmentInjector.injectYtTokenHelper(instance, createYtTokenHelper());
			return instance;
		}

		/**
		 * LiveYtFragment, YtResolutionDialogFragment and YtSettingsFragment each get their own
		 * ViewModelFactory built over the same two providers.
		 */
		private LiveYtFragment injectLiveYtFragment(LiveYtFragment instance) {
			LiveYtFragmentInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		private YtResolutionDialogFragment injectYtResolutionDialog(YtResolutionDialogFragment instance) {
			YtResolutionDialogInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		private YtSettingsFragment injectYtSettingsFragment(YtSettingsFragment instance) {
			YtSettingsFragmentInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		/**
		 * Builds a new factory around a new two-entry map on every call. The providers inside are
		 * this subcomponent's fields, so all factories from one subcomponent resolve view models
		 * through the same providers.
		 */
		private ViewModelFactory createViewModelFactory() {
			return new ViewModelFactory(createViewModelMap());
		}

		/**
		 * Each call reads the cached dataProvider value and constructs a new helper; nothing is
		 * stored in the subcomponent.
		 */
		private YtTokenHelper createYtTokenHelper() {
			return new YtTokenHelper(dataProvider.get(), SchedulerModule.provideIo());
		}

		private YtAuthHelper createYtAuthHelper() {
			return new YtAuthHelper(dataProvider.get(), SchedulerModule.provideIo());
		}

		@Override
		public void injectYtResolution(YtResolutionDialogFragment instance) {
			injectYtResolutionDialog(instance);
		}

		@Override
		public void injectYtSettings(YtSettingsFragment instance) {
			injectYtSettingsFragment(instance);
		}

		@Override
		public void injectLoginYt(LoginYtFragment instance) {
			injectLoginYtFragment(instance);
		}

		@Override
		public void injectLiveYt(LiveYtFragment instance) {
			injectLiveYtFragment(instance);
		}

		/**
		 * Keys are view model classes and values their providers. The raw Provider casts are
		 * unchecked and let a typed provider stand in as Provider<ViewModel>. ImmutableMap.of
		 * throws on a duplicate key, which cannot happen with these two distinct classes.
		 */
		private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
			return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
					LiveYtViewModel.class, (Provider) liveYtViewModel,
					YtSettingsViewModel.class, (Provider) ytSettingsViewModel
			);
		}
	}

	/**
	 * Builds providers strictly in dependency order, since a provider must be assigned before it
	 * is passed to a module. For example, drawerBubbleProvider needs networkProvider,
	 * liveProvider, sessionProvider, drawerProvider and settingsProvider already set, plus the
	 * globalBubbleProvider and screenshotProvider placeholders.
	 */
	private void initialize(final AppModule appModule, final Context context)
	{
		// contextProvider is assigned inside this expression, before LicenseHelperModule sees it,
		// and the statements below read the field. InstanceFactory.create also rejects a null
		// context.
		this.preferencesProvider = DoubleCheck.provider(LicenseHelperModule.provide(this.contextProvider = InstanceFactory.create(context)));
		this.analyticsProvider = DoubleCheck.provider(AnalyticsModule.provide(appModule, contextProvider));
		// The settings binding does not take the Context; it combines appModule with
		// SettingsSourceModule.
		this.settingsProvider = DoubleCheck.provider(SettingsModule.provide(appModule, SettingsSourceModule.provide()));
		this.dataProvider = DoubleCheck.provider(DataModule.provide(appModule, contextProvider));
		// These uncached providers each take dataProvider and a scheduler from
		// SchedulerModule.provide(); the same pair builds many providers below.
		this.recorderProvider = RecorderModule.provide(dataProvider, SchedulerModule.provide());
		this.encoderProvider = EncoderModule.provide(dataProvider, SchedulerModule.provide());
		this.overlayProvider = OverlayModule.provide(dataProvider, SchedulerModule.provide());
		this.fileProvider = FileManagerModule.provide(dataProvider, SchedulerModule.provide());
		this.storageProvider = StorageModule.provide(dataProvider, SchedulerModule.provide());
		// Delegate factories break the dependency cycles between the bubble managers and the controllers.
		DelegateFactory<MainBubbleManager> bubbleManagerProvider = new DelegateFactory<>();
		// The local keeps the DelegateFactory type that setDelegate needs. Unqualified uses of
		// bubbleManagerProvider below refer to this local, which is the same object as the field.
		this.bubbleManagerProvider = bubbleManagerProvider;
		this.notifierProvider = NotifierModule.provide(dataProvider, SchedulerModule.provide());
		DelegateFactory<GlobalBubbleManager> globalBubbleProvider = new DelegateFactory<>();
		// Assigned early because drawerBubbleProvider, screenshotBubbleProvider,
		// liveManagerProvider and liveBubbleProvider all receive this placeholder before its
		// delegate is set further down.
		this.globalBubbleProvider = globalBubbleProvider;
		this.windowManagerProvider = DoubleCheck.provider(WindowManagerModule.provide(appModule, contextProvider));
		this.billingProvider = BillingModule.provide(dataProvider, SchedulerModule.provide());
		this.networkProvider = NetworkModule.provide(dataProvider, SchedulerModule.provide());
		this.liveProvider = LiveModule.provide(dataProvider, SchedulerModule.provide());
		this.sessionProvider = SessionModule.provide(dataProvider, SchedulerModule.provide());
		DelegateFactory<ScreenshotController> screenshotProvider = new DelegateFactory<>();
		this.screenshotProvider = screenshotProvider;
		this.drawerProvider = DoubleCheck.provider(DrawerModule.provide(windowManagerProvider));
		// DrawerBubbleModule gets both placeholders. DrawerBubble needs ScreenshotController,
		// which needs shareProvider and drawerBubbleProvider, and shareProvider needs
		// drawerBubbleProvider, so screenshotProvider must be a placeholder here.
		this.drawerBubbleProvider = DoubleCheck.provider(DrawerBubbleModule.provide(networkProvider, liveProvider, sessionProvider, globalBubbleProvider, screenshotProvider, drawerProvider, settingsProvider, ClockModule.provide()));
		this.shareProvider = DoubleCheck.provider(ShareModule.provide(contextProvider, drawerBubbleProvider));
		// Closes the screenshot cycle; from here on, get() on screenshotProvider reaches the
		// cached ScreenshotController instead of throwing.
		DelegateFactory.setDelegate(screenshotProvider, DoubleCheck.provider(ScreenshotControllerModule.provide(windowManagerProvider, billingProvider, shareProvider, drawerBubbleProvider, settingsProvider, ClockModule.provide())));
		this.screenshotBubbleProvider = DoubleCheck.provider(ScreenshotBubbleModule.provide(notifierProvider, settingsProvider, globalBubbleProvider, screenshotProvider, drawerProvider));
		this.cacheProvider = DoubleCheck.provider(CacheModule.provide(drawerProvider));
		this.inputProvider = InputModule.provide(dataProvider, SchedulerModule.provide());
		this.viewModelProvider = ViewModelRegistryModule.provide(dataProvider, SchedulerModule.provide());
		this.authProvider = AuthModule.provide(dataProvider, SchedulerModule.provide());
		this.tokenProvider = TokenModule.provide(dataProvider, SchedulerModule.provide());
		// accountProvider and accountStoreProvider take no arguments and are cached, so login,
		// logout, the live managers and both subcomponents share one account manager and one
		// store.
		this.accountProvider = DoubleCheck.provider(AccountModule.provide());
		this.accountStoreProvider = DoubleCheck.provider(AccountStoreModule.provide());
		this.loginProvider = LoginModule.provide(accountProvider, SchedulerModule.provide());
		this.logoutProvider = LogoutModule.provide(accountStoreProvider, SchedulerModule.provide());
		this.ytAccountProvider = YtAccountModule.provide(dataProvider, SchedulerModule.provide());
		this.fbAccountProvider = FbAccountModule.provide(dataProvider, SchedulerModule.provide());
		// Takes the global bubble placeholder. The AzLive singleton it caches is shared with
		// createRecorderNotification and both subcomponents' live view models.
		this.liveManagerProvider = DoubleCheck.provider(AzLiveModule.provide(globalBubbleProvider, accountProvider, settingsProvider, ClockModule.provide()));
		this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterModule.provide(appModule, contextProvider));
		// The widest binding here, with seventeen inputs; every provider it receives except the
		// global bubble and screenshot placeholders is fully bound above.
		this.liveBubbleProvider = DoubleCheck.provider(LiveBubbleManagerModule.provide(settingsProvider, inputProvider, viewModelProvider, authProvider, tokenProvider, accountProvider, accountStoreProvider, loginProvider, logoutProvider, ytAccountProvider, fbAccountProvider, drawerProvider, globalBubbleProvider, screenshotProvider, liveManagerProvider, ClockModule.provide(), layoutInflaterProvider));
		this.mainBubbleProvider = MainBubbleModule.provide(dataProvider, SchedulerModule.provide());
		this.gifProvider = GifModule.provide(dataProvider, SchedulerModule.provide());
		this.projectionProvider = ProjectionModule.provide(dataProvider, SchedulerModule.provide());
		// Closes the global bubble cycle. GlobalBubbleModule receives the still-empty
		// bubbleManagerProvider placeholder, which is set at the end of this method.
		DelegateFactory.setDelegate(globalBubbleProvider, DoubleCheck.provider(GlobalBubbleModule.provide(bubbleManagerProvider, screenshotBubbleProvider, drawerBubbleProvider, cacheProvider, liveBubbleProvider, storageProvider, this.mainBubbleProvider, gifProvider, projectionProvider, settingsProvider, ClockModule.provide())));
		// serviceHelperProvider needs the recording controller, and the controller needs
		// serviceHelperProvider, so a third placeholder is made, passed to ServiceHelperModule,
		// and then set.
		DelegateFactory<RecordingController> recordingControllerProvider = new DelegateFactory<>();
		this.recordingControllerProvider = recordingControllerProvider;
		this.serviceHelperProvider = DoubleCheck.provider(ServiceHelperModule.provide(windowManagerProvider, layoutInflaterProvider, preferencesProvider, drawerBubbleProvider, recordingControllerProvider));
		DelegateFactory.setDelegate(recordingControllerProvider, DoubleCheck.provider(RecordingControllerModule.provide(SchedulerModule.provide(), settingsProvider, analyticsProvider, preferencesProvider, serviceHelperProvider, globalBubbleProvider)));
		// Not cached. Only MainBubbleManagerModule and the DoubleCheck.lazy in
		// createRecorderNotification receive it.
		this.liveHomeManagerProvider = LiveHomeManagerFactory.provide(LiveHomeManagerModule.provide());
		// Last cycle closed. By this point globalBubbleProvider, screenshotProvider and
		// recordingControllerProvider are all set, so the MainBubbleManager binding depends only
		// on bound providers.
		DelegateFactory.setDelegate(bubbleManagerProvider, DoubleCheck.provider(MainBubbleManagerModule.provide(settingsProvider, recorderProvider, encoderProvider, overlayProvider, fileProvider, storageProvider, globalBubbleProvider, screenshotProvider, recordingControllerProvider, drawerProvider, liveHomeManagerProvider, ClockModule.provide(), layoutInflaterProvider, analyticsProvider)));
		// These providers are not part of any cycle. They are only read from inject methods,
		// createRecorderNotification and the subcomponents, all of which run after the constructor, so
		// assigning them after the cycles is enough. Moving a use of them into initialize above
		// this point would read a null field.
		this.settingsDrawerProvider = DoubleCheck.provider(SettingsDrawerModule.provide(preferencesProvider));
		this.toolboxProvider = DoubleCheck.provider(ToolboxModule.provide(preferencesProvider));
		// Cached, so every RecorderNotification created receives the same NotificationManager
		// object.
		this.notificationManagerProvider = DoubleCheck.provider(NotificationModule.provide(appModule, contextProvider));
		this.mediaProjectionProvider = DoubleCheck.provider(MediaProjectionModule.provide(appModule, contextProvider));
		this.moshiProvider = DoubleCheck.provider(MoshiModule.provide(appModule));
	}

	/**
	 * Returns a new builder each time; only build creates the subcomponent and its providers.
	 */
	@Override
	public YtSubcomponent.Builder ytBuilder() {
		return new YtSubcomponentBuilder();
	}

	private final class FbSubcomponentBuilder implements FbSubcomponent.Builder
	{
		@Override
		public FbSubcomponent build() {
			return new FbSubcomponentImpl();
		}
	}

	/**
	 * Mirrors the Yt subcomponent: per-instance providers, not wrapped in DoubleCheck, wired from
	 * the outer dataProvider, moshiProvider, accountProvider and liveManagerProvider.
	 */
	private final class FbSubcomponentImpl implements FbSubcomponent
	{
		private Provider<FbLoginApi> fbLoginApi;
		private Provider<FbSettingsStore> fbSettingsStore;
		private Provider<FbSettingsViewModel> fbSettingsViewModel;
		private Provider<FbLiveApi> fbLiveApi;
		private Provider<FbAccountRepo> fbAccountRepo;
		private Provider<FbDestinations> fbDestinations;
		private Provider<FbLiveConfig> fbLiveConfig;
		private Provider<FbSettingsApi> fbSettingsApi;
		private Provider<LiveFbViewModel> liveFbViewModel;
		private Provider<FbResolutions> fbResolutions;
		private Provider<FbSettingsRepo> fbSettingsRepo;
		private Provider<FbSessionStore> fbSessionStore;
		private Provider<ViewModelScope> viewModelScope;

		private FbSubcomponentImpl() {
			initialize();
		}

		/**
		 * Eight providers feed LiveFbViewModelModule and must be assigned before it.
		 * fbSettingsViewModel is last because it needs fbLiveApi, fbSettingsRepo, viewModelScope
		 * and fbSettingsApi.
		 */
		private void initialize() {
			fbLoginApi = FbLoginApiModule.provide(accountProvider, SchedulerModule.provide());
			fbSettingsStore = FbSettingsStoreModule.provide(dataProvider, moshiProvider, SchedulerModule.provide());
			fbDestinations = FbDestinationsModule.provide(dataProvider, moshiProvider, SchedulerModule.provide());
			fbLiveApi = FbLiveApiModule.provide(dataProvider, moshiProvider, SchedulerModule.provide());
			fbAccountRepo = FbAccountRepoModule.provide(accountProvider, SchedulerModule.provide());
			fbSessionStore = FbSessionStoreModule.provide(SchedulerModule.provide());
			fbResolutions = FbResolutionsModule.provide(dataProvider, SchedulerModule.provide());
			fbLiveConfig = FbLiveConfigModule.provide(dataProvider, SchedulerModule.provide());
			liveFbViewModel = LiveFbViewModelModule.provide(fbLoginApi, fbSettingsStore, fbDestinations, fbLiveApi, fbAccountRepo, fbSessionStore, fbResolutions, fbLiveConfig, liveManagerProvider, accountProvider);
			fbSettingsRepo = FbSettingsRepoModule.provide(dataProvider, moshiProvider, SchedulerModule.provide());
			viewModelScope = ViewModelScopeModule.provide(SchedulerModule.provide());
			fbSettingsApi = FbSettingsApiModule.provide(accountProvider, SchedulerModule.provide());
			fbSettingsViewModel = FbSettingsViewModelModule.provide(fbLiveApi, fbSettingsRepo, viewModelScope, accountProvider, fbSettingsApi);
		}

		@Override
		public void injectFbSettings(FbSettingsFragment instance) {
			injectFbSettingsFragment(instance);
		}

		@Override
		public void injectFbResolutionDialog(FbResolutionDialogFragment instance) {
			injectFbResolution(instance);
		}

		@Override
		public void injectFbDestinationsDialog(FbDestinationsDialogFragment instance) {
			injectFbDestinations(instance);
		}

		/**
		 * The live fragment, both dialogs and the settings fragment each receive a new
		 * ViewModelFactory over the same two providers.
		 */
		private LiveFbFragment injectLiveFbFragment(LiveFbFragment instance) {
			LiveFbFragmentInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		private FbDestinationsDialogFragment injectFbDestinations(FbDestinationsDialogFragment instance) {
			FbDestinationsInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		private FbResolutionDialogFragment injectFbResolution(FbResolutionDialogFragment instance) {
			FbResolutionInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		private FbSettingsFragment injectFbSettingsFragment(FbSettingsFragment instance) {
			FbSettingsFragmentInjector.inject(instance, createViewModelFactory());
			return instance;
		}

		@Override
		public void injectLiveFb(LiveFbFragment instance) {
			injectLiveFbFragment(instance);
		}

		/**
		 * Same two-entry layout as the Yt map; the unchecked raw casts let each typed provider
		 * stand in as Provider<ViewModel>.
		 */
		private Map<Class<? extends ViewModel>, Provider<ViewModel>> createViewModelMap() {
			return ImmutableMap.<Class<? extends ViewModel>, Provider<ViewModel>>of(
					LiveFbViewModel.class, (Provider) liveFbViewModel,
					FbSettingsViewModel.class, (Provider) fbSettingsViewModel
			);
		}

		private ViewModelFactory createViewModelFactory() {
			return new ViewModelFactory(createViewModelMap());
		}
	}

	/**
	 * A new builder per call, and each build makes a new FbSubcomponentImpl, so view model
	 * providers are not reused across builds.
	 */
	@Override
	public FbSubcomponent.Builder fbBuilder() {
		return new FbSubcomponentBuilder();
	}
}
