/*
 * Robolectric tests of the gallery, review and share ad managers and of the two screens that show
 * their ads. Each test first resets the static manager singletons by reflection, optionally writes
 * the Google-percentage preference, requests an ad, and then drains the main looper with settle()
 * before it counts the callbacks on a Counter. Both fallback chains are driven: Google first, then
 * Facebook, then failure, or Facebook first, then Google, then failure. The Facebook leg ends only
 * when the test itself calls loadAd() on the manager's Facebook ad. tearDown restores the static
 * AdLoader.failLoads and PremiumStatus switches so they cannot leak into later tests.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.hecorat.screenrecorder.free.activities.ShareEditedFileActivity;
import com.hecorat.screenrecorder.free.activities.VideoReviewActivity;
import com.thisisdjmcee.free.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

import app.resources.PremiumStatus;

/**
 * The ad managers in the host: Google's stand-in serves one ad per load (or fails after
 * AdLoader.failLoads(true)); Facebook's never loads, and its loadAd() call, made here in place of the
 * skipped one, reports the error this host gives.
 */
@RunWith(RobolectricTestRunner.class)
public class AdManagersTest {
    /**
     * Application context; setPercent uses it both to resolve the preference key strings and to
     * reach the default shared preferences the managers read.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /** Counts the manager's callbacks; also the share screen the share manager is built with. */
    public static class Counter extends Activity implements GalleryAdManager.GalleryAdsListener,
            ReviewAdManager.ReviewAdsListener, ShareAdManager.ShareAdsListener {
        /**
         * Counts onAdsLoaded calls. Tests read loaded and failed only after settle(), so each
         * assertion sees every callback that was queued.
         */
        int loaded;
        int failed;

        @Override
        public void onAdsLoaded() {
            loaded++;
        }

        @Override
        public void onAdsFailed() {
            failed++;
        }
    }

    /**
     * JUnit builds a new test instance for every test, so this Counter starts at zero each time.
     * It is created with new rather than through Robolectric because here it serves only as a
     * listener.
     */
    private final Counter counter = new Counter();

    @Before
    public void setUp() throws Exception {
        // A fresh singleton is needed because getInstance only builds a new manager once the
        // static field is null; that manager then reads this test's preferences and failLoads
        // setting instead of reusing an earlier load.
        clearSingletons();
    }

    @After
    public void tearDown() throws Exception {
        // Cleared again after the test so that a manager holding this test's ad or loading flag
        // does not survive into another test class.
        clearSingletons();
        AdLoader.failLoads(false);
        PremiumStatus.setActive(false);
    }

    private static void clearSingletons() throws Exception {
        // These are the two gallery singletons; imageInstanceIsSharedAndReadsItsOwnPercent shows
        // that type 0 maps to one of them and types 1 and 7 share the other.
        for (String name : new String[]{"galleryInstance", "imageInstance"}) {
            Field field = GalleryAdManager.class.getDeclaredField(name);
            field.setAccessible(true);
            // The field is static, so the receiver passed is null.
            field.set(null, null);
        }
        Field review = ReviewAdManager.class.getDeclaredField("instance");
        review.setAccessible(true);
        review.set(null, null);
    }

    /**
     * commit() writes synchronously, so the next requestAd sees the value. A value of 0 sends the
     * manager to Facebook first; with no value written or with 100, Google is tried first, as the
     * tests below show.
     */
    private void setPercent(int key, int percent) {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt(app.getString(key), percent).commit();
    }

    /**
     * Runs every task queued on the paused main looper, which is where the ad results and listener
     * calls arrive; without this call the counters stay at zero.
     */
    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private GalleryAdManager gallery() {
        GalleryAdManager manager = GalleryAdManager.getInstance(0);
        manager.setListener(counter);
        return manager;
    }

    @Test
    public void galleryServesGoogleAdAndReloadsOnlyWhenForced() {
        GalleryAdManager manager = gallery();
        // With no percent preference set, Google is tried first and the AdLoader used here serves
        // one ad.
        manager.requestAd(0);
        settle();
        assertEquals(1, counter.loaded);
        assertTrue(manager.isGoogleLoaded());
        NativeAd ad = manager.getGoogleAd();
        assertEquals("Sample ad", ad.getHeadline());
        assertEquals("A plain ad from the stand-in network", ad.getBody());
        assertEquals("Open", ad.getCallToAction());
        assertNotNull(ad.getIcon().getDrawable());

        // Argument 0 while an ad is held reuses that ad: there is no new load, no listener call,
        // and the same object is returned.
        manager.requestAd(0);
        settle();
        assertEquals(1, counter.loaded);
        assertSame(ad, manager.getGoogleAd());

        // Argument 2 forces a fresh load even though an ad is held, so loaded becomes 2 and a
        // different NativeAd object replaces the first.
        manager.requestAd(2);
        settle();
        assertEquals(2, counter.loaded);
        assertNotSame(ad, manager.getGoogleAd());
    }

    @Test
    public void zeroPercentTakesFacebookWhoseErrorFallsBackToGoogle() {
        setPercent(R.string.pref_percent_show_google_ads_gallery, 0);
        GalleryAdManager manager = gallery();
        manager.requestAd(0);
        settle();
        // At 0% the manager has created the Facebook ad but reports nothing until that ad's
        // loadAd() delivers its error.
        assertNotNull(manager.getFacebookAd());
        assertFalse(manager.isGoogleLoaded());
        assertEquals(0, counter.loaded + counter.failed);

        // The Facebook error falls back to Google, which succeeds, giving exactly one loaded
        // callback and no failure.
        manager.getFacebookAd().loadAd();
        settle();
        assertEquals(1, counter.loaded);
        assertTrue(manager.isGoogleLoaded());
    }

    @Test
    public void googleErrorFallsBackToFacebookOnceThenFailureAllowsRetry() {
        AdLoader.failLoads(true);
        GalleryAdManager manager = gallery();
        manager.requestAd(0);
        settle();
        // The Google failure has moved the manager to Facebook; no callback has fired yet and
        // fallback is not yet flagged.
        assertNotNull(manager.getFacebookAd());
        assertEquals(0, counter.loaded + counter.failed);
        assertFalse(manager.isFallbackNeeded());

        // The second failure in the chain ends it: one failed callback, no Google ad held, and
        // isFallbackNeeded becomes true.
        manager.getFacebookAd().loadAd();
        settle();
        assertEquals(1, counter.failed);
        assertNull(manager.getGoogleAd());
        assertTrue(manager.isFallbackNeeded());

        AdLoader.failLoads(false);
        // Once the chain has failed, argument 0 loads again because no ad is held, and the
        // successful load clears the fallback flag.
        manager.requestAd(0);
        settle();
        assertEquals(1, counter.loaded);
        assertFalse(manager.isFallbackNeeded());
    }

    @Test
    public void facebookErrorThenGoogleErrorEndsTheChain() {
        setPercent(R.string.pref_percent_show_google_ads_gallery, 0);
        AdLoader.failLoads(true);
        GalleryAdManager manager = gallery();
        manager.requestAd(0);
        settle();
        // Kept so the test can show that the Google failure at the end of the chain leaves the
        // same Facebook ad object in place.
        com.facebook.ads.NativeBannerAd facebookAd = manager.getFacebookAd();
        facebookAd.loadAd();
        settle();
        // Only one failed callback is reported for the two errors, because the failing Google leg
        // is the end of this chain.
        assertEquals(1, counter.failed);
        assertSame(facebookAd, manager.getFacebookAd());
        assertTrue(manager.isFallbackNeeded());
    }

    @Test
    public void imageInstanceIsSharedAndReadsItsOwnPercent() {
        // The image instance reads its own key, so 0% here sends only that instance to Facebook
        // while instance 0 still loads from Google.
        setPercent(R.string.pref_percent_show_google_ads_gallery_for_image, 0);
        GalleryAdManager image = GalleryAdManager.getInstance(1);
        assertSame(image, GalleryAdManager.getInstance(7));
        assertNotSame(image, GalleryAdManager.getInstance(0));

        image.requestAd(0);
        GalleryAdManager.getInstance(0).requestAd(0);
        settle();
        assertNotNull(image.getFacebookAd());
        assertFalse(image.isGoogleLoaded());
        assertNull(GalleryAdManager.getInstance(0).getFacebookAd());
        assertTrue(GalleryAdManager.getInstance(0).isGoogleLoaded());
    }

    @Test
    public void reviewIgnoresRequestWhileLoadingAndResetDestroysTheAd() {
        ReviewAdManager manager = ReviewAdManager.getInstance();
        manager.setListener(counter);
        // The second request arrives while the first is still loading and is ignored, so only one
        // loaded callback follows.
        manager.requestAd();
        manager.requestAd();
        settle();
        assertEquals(1, counter.loaded);
        NativeAd ad = manager.getAppInstallAd();
        assertTrue(manager.isAppInstallLoaded());

        // reset() destroys the held ad; the AdLoader's NativeAd then returns a null headline, and
        // that is how the assertion detects the destroy.
        manager.reset();
        assertFalse(manager.isAppInstallLoaded());
        assertNull(ad.getHeadline());
    }

    @Test
    public void reviewFinalFailureClearsTheLoadingGuard() {
        setPercent(R.string.pref_percent_show_google_ads_review, 0);
        AdLoader.failLoads(true);
        ReviewAdManager manager = ReviewAdManager.getInstance();
        manager.setListener(counter);
        // At 0% with Google failing, the chain runs Facebook then Google and ends in one failure
        // once loadAd() reports the Facebook error.
        manager.requestAd();
        manager.getFacebookAd().loadAd();
        settle();
        assertEquals(1, counter.failed);

        setPercent(R.string.pref_percent_show_google_ads_review, 100);
        AdLoader.failLoads(false);
        // The final failure cleared the loading guard, so this request is not ignored; at 100%
        // Google succeeds.
        manager.requestAd();
        settle();
        assertEquals(1, counter.loaded);
    }

    @Test
    public void shareTellsTheActivityItWasBuiltWith() {
        // The share manager is not a singleton: it is built with this screen and reports to it, so
        // these checks read the activity's counters and not the test's Counter.
        Counter activity = Robolectric.buildActivity(Counter.class).create().get();
        ShareAdManager manager = new ShareAdManager(activity);
        manager.requestAd();
        settle();
        assertEquals(1, activity.loaded);
        assertTrue(manager.isAppInstallLoaded());

        setPercent(R.string.pref_percent_show_google_ads_share, 0);
        AdLoader.failLoads(true);
        // A second request on the same manager: the failed chain leaves no app-install ad held,
        // even though the first request had loaded one.
        manager.requestAd();
        manager.getFacebookAd().loadAd();
        settle();
        assertEquals(1, activity.failed);
        assertFalse(manager.isAppInstallLoaded());
    }

    @Test
    public void paidUserGetsNoAdFromAnyManager() {
        // With premium active no manager creates an ad or calls a listener, so every count stays 0
        // and every ad getter returns null.
        PremiumStatus.setActive(true);
        GalleryAdManager manager = gallery();
        manager.requestAd(0);
        ReviewAdManager review = ReviewAdManager.getInstance();
        review.setListener(counter);
        review.requestAd();
        Counter activity = Robolectric.buildActivity(Counter.class).create().get();
        ShareAdManager share = new ShareAdManager(activity);
        share.requestAd();
        settle();
        assertEquals(0, counter.loaded + counter.failed + activity.loaded + activity.failed);
        assertNull(manager.getGoogleAd());
        assertNull(manager.getFacebookAd());
        assertNull(review.getAppInstallAd());
        assertNull(share.getFacebookAd());
    }

    /**
     * isShown() is true only when the view and all its ancestors are visible, so this also proves
     * that the ad container is displayed.
     */
    private static void assertShowsTheStandInAd(Activity screen) {
        for (int id : new int[]{R.id.headline_text, R.id.body_text, R.id.call_to_action_button}) {
            assertTrue(screen.findViewById(id).isShown());
        }
        assertEquals("Sample ad", ((TextView) screen.findViewById(R.id.headline_text)).getText().toString());
        assertEquals("A plain ad from the stand-in network",
                ((TextView) screen.findViewById(R.id.body_text)).getText().toString());
        assertEquals("Open", ((TextView) screen.findViewById(R.id.call_to_action_button)).getText().toString());
    }

    @Test
    public void reviewScreenShowsTheAdResetsOnLeavingAndHidesAFailedAd() {
        // setup() runs the screen through create, start, resume and visible, and the screen
        // requests its ad from the ReviewAdManager singleton.
        ActivityController<VideoReviewActivity> review = Robolectric.buildActivity(VideoReviewActivity.class).setup();
        settle();
        assertShowsTheStandInAd(review.get());
        NativeAd ad = ReviewAdManager.getInstance().getAppInstallAd();
        // Leaving the screen resets the singleton, which destroys the ad, so its headline reads
        // null.
        review.pause().stop().destroy();
        assertFalse(ReviewAdManager.getInstance().isAppInstallLoaded());
        assertNull(ad.getHeadline());

        AdLoader.failLoads(true);
        VideoReviewActivity failed = Robolectric.buildActivity(VideoReviewActivity.class).setup().get();
        settle();
        // While Google has failed and Facebook is still pending, the Google ad view is already
        // hidden.
        assertFalse(failed.findViewById(R.id.google_ad_view).isShown());
        ReviewAdManager.getInstance().getFacebookAd().loadAd();
        settle();
        // After the Facebook error ends the chain, the whole ad area is set to GONE rather than
        // just hidden inside.
        assertEquals(View.GONE, failed.findViewById(R.id.ad_place).getVisibility());
    }

    @Test
    public void shareScreenShowsTheAdAndHidesAFailedAd() throws Exception {
        ShareEditedFileActivity share = Robolectric.buildActivity(ShareEditedFileActivity.class).setup().get();
        settle();
        assertShowsTheStandInAd(share);

        AdLoader.failLoads(true);
        ShareEditedFileActivity failed = Robolectric.buildActivity(ShareEditedFileActivity.class).setup().get();
        settle();
        assertFalse(failed.findViewById(R.id.google_ad_view).isShown());
        // The share screen owns its own manager in a private field, so reflection is the only way
        // to reach its pending Facebook ad.
        Field manager = ShareEditedFileActivity.class.getDeclaredField("adManager");
        manager.setAccessible(true);
        ((ShareAdManager) manager.get(failed)).getFacebookAd().loadAd();
        settle();
        assertEquals(View.GONE, failed.findViewById(R.id.ad_place).getVisibility());
    }
}
