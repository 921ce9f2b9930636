/*
 * Robolectric tests that check how the application and its screens get their dependencies. The
 * first test checks that the application object is AzRecorderApp and that it exposes an
 * AppComponentImpl. The others create real activities with start, or attach fragments with attach,
 * and then read their private fields with field. This shows that injection has run and that the
 * same instance is shared across screens.
 */
package ra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.hecorat.screenrecorder.free.AzRecorderApp;
import com.hecorat.screenrecorder.free.activities.IABTableActivity;
import com.hecorat.screenrecorder.free.activities.VideoReviewActivity;
import com.hecorat.screenrecorder.free.activities.image_editor.AddTextActivity;
import com.hecorat.screenrecorder.free.ui.live.facebook.LiveFbViewModel;
import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtFragment;
import com.hecorat.screenrecorder.free.ui.live.youtube.LiveYtViewModel;
import com.hecorat.screenrecorder.free.ui.live.youtube.settings.YtSettingsViewModel;
import com.hecorat.screenrecorder.free.ui.permission.ProjectionActivity;
import com.thisisdjmcee.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import db.BubbleControlsFragment;
import ka.AppContextFragment;

@RunWith(RobolectricTestRunner.class)
public class AppComponentTest {
    /**
     * The application Robolectric creates for each test; the first test checks that it is
     * AzRecorderApp.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * getDeclaredField sees only fields declared on the object's own runtime class, not inherited
     * ones. A missing name throws NoSuchFieldException, which fails the test.
     */
    private static Object field(Object target, String name) throws Exception {
        Field f = target.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(target);
    }

    private static <T extends Activity> T start(Class<T> type) {
        // setup() drives the activity through create, start and resume, so any injection done in
        // those callbacks has run before the fields are read.
        return Robolectric.buildActivity(type).setup().get();
    }

    private static <T extends Fragment> T attach(T fragment) {
        // Every call creates a new host activity. So when two fragments in one test hold the same
        // instance, that instance comes from the component and not from a shared host.
        FragmentActivity host = start(FragmentActivity.class);
        // commitNow runs the transaction at once, so the fragment is attached and its view created
        // before attach returns. android.R.id.content is the host's root content frame.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void theAppBuildsTheComponentFromItsContext() {
        assertTrue(app instanceof AzRecorderApp);
        assertTrue(AzRecorderApp.getAppComponent() instanceof AppComponentImpl);
        // The builder must reject a null context rather than build a component around it.
        assertThrows(NullPointerException.class, () -> AppComponentImpl.builder().create(null));
    }

    @Test
    public void activitiesTheHostCreatesGetTheComponentSingletons() throws Exception {
        IABTableActivity iab = start(IABTableActivity.class);
        AddTextActivity addText = start(AddTextActivity.class);
        VideoReviewActivity review = start(VideoReviewActivity.class);
        ProjectionActivity projection = start(ProjectionActivity.class);

        assertEquals(app.getString(R.string.title_iab_table), iab.getTitle().toString());
        Object licenseHelper = field(iab, "licenseHelper");
        assertNotNull(licenseHelper);
        // The same licenseHelper reaches two different activities, so it is one instance for the
        // whole application component.
        assertSame(licenseHelper, field(addText, "licenseHelper"));
        assertNotNull(review.analytics);
        assertSame(review.analytics, field(iab, "analytics"));
        assertSame(review.analytics, projection.analytics);
        assertNotNull(field(review, "recordingController"));
        // The injected manager must be the very object the application context returns for the
        // media projection service.
        assertSame(app.getSystemService(Context.MEDIA_PROJECTION_SERVICE), projection.mediaProjectionManager);
    }

    @Test
    public void fragmentsAreInjectedWhenAttachedAndShowTheirTitle() throws Exception {
        BubbleControlsFragment controls = attach(new BubbleControlsFragment());
        AppContextFragment general = attach(new AppContextFragment());

        // Every one of these fields must be filled once the fragment is attached. The name is
        // passed as the failure message, so a failure names the empty field.
        for (String name : new String[] {"licenseHelper", "screenshotBubbleManager", "drawerBubbleManager",
                "cache", "settingsDrawer", "toolbox", "analytics"}) {
            assertNotNull(name, field(controls, name));
        }
        assertSame(field(controls, "licenseHelper"), field(general, "licenseHelper"));
        // The context injected here is the application itself, not the activity hosting the
        // fragment.
        assertSame(app, field(general, "context"));
        // The fragment's root view is a TextView showing the bubble-controls title.
        assertEquals(app.getString(R.string.title_bubble_controls), ((TextView) controls.getView()).getText().toString());
    }

    @Test
    public void ytSubcomponentFactoryCreatesItsViewModels() throws Exception {
        LiveYtFragment live = attach(new LiveYtFragment());
        // The factory comes from the fragment's injection, so these checks go through the
        // fragment's own component.
        ViewModelFactory factory = live.viewModelFactory;

        assertTrue(field(live, "viewModel") instanceof LiveYtViewModel);
        assertTrue(factory.create(YtSettingsViewModel.class) instanceof YtSettingsViewModel);
        // Each create call builds a new view model, so two calls for the same class give two
        // objects.
        assertNotSame(factory.create(LiveYtViewModel.class), factory.create(LiveYtViewModel.class));
        // A view model class the factory does not provide, such as LiveFbViewModel, makes create
        // throw IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> factory.create(LiveFbViewModel.class));
    }
}
