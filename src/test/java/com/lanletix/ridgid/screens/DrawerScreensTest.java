/*
 * Covers the drawer rows that open content screens, Resources, FAQ, Register and Social media,
 * plus the ButterKnife bindings of four fragments that no row reaches. The binding test binds each
 * fragment to a hand-built view tree, so it needs no activity. The other tests start HomeActivity,
 * pick a row, and check the toolbar title together with either the URL last loaded into the shared
 * WebView or the intent that was started. The web screen test also drives the WebView's clients
 * and history by hand to check its progress bar and its back handling.
 */
package com.lanletix.ridgid.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lanletix.ridgid.activities.HomeActivity;
import com.lanletix.ridgid.fragments.EditProfileFragment;
import com.lanletix.ridgid.fragments.MyProfileFragment;
import com.lanletix.ridgid.fragments.MyRadiosFragment;
import com.lanletix.ridgid.fragments.pairradio.PairRadioSettingsFragment;
import com.ttigroupna.ridgidRadio.R;

import java.time.Duration;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

/** The drawer's Resources, FAQ, Register and Social media rows, and the bindings of the screens no row opens. */
@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest {

    /**
     * Looks the WebView up fresh each time, so that assertSame can tell whether back replaced the
     * screen or kept it.
     */
    private static WebView webView(HomeActivity home) {
        return home.findViewById(R.id.web_view);
    }

    @Test
    public void profileRadiosAndPairSettingsBindingsUnbindOnceAndThenRefuse() {
        // Each entry pairs a fragment with the view ids it binds clicks to. Only the first id of
        // each entry is checked for a listener.
        Object[][] screens = {
                {new MyProfileFragment(), new int[] {R.id.edit_profile_tv}},
                {new MyRadiosFragment(), new int[] {R.id.my_radios_add_new_radio_tv, R.id.my_radios_register_tv}},
                {new EditProfileFragment(), new int[] {R.id.edit_profile_cancel_tv, R.id.edit_profile_done_tv}},
                {new PairRadioSettingsFragment(), new int[] {R.id.skip_tv, R.id.pair_rl}}};
        for (Object[] screen : screens) {
            // A bare FrameLayout whose children carry the expected ids is enough for ButterKnife
            // to find and wire the views.
            FrameLayout root = new FrameLayout(RuntimeEnvironment.getApplication());
            for (int id : (int[]) screen[1]) {
                View view = new View(root.getContext());
                view.setId(id);
                root.addView(view);
            }
            Unbinder binding = ButterKnife.bind(screen[0], root);
            assertTrue(root.getChildAt(0).hasOnClickListeners());
            binding.unbind();
            // After unbinding, the listener is gone from the view, so the fragment no longer
            // receives its clicks.
            assertFalse(root.getChildAt(0).hasOnClickListeners());
            // A second unbind on the same Unbinder throws IllegalStateException instead of doing
            // nothing.
            assertThrows(IllegalStateException.class, binding::unbind);
        }
    }

    @Test
    public void resourcesShowsTheVersionAndOpensManualAndTermsInTheWebScreen() {
        HomeActivity home = Screen.startHome();
        Screen.pickDrawerRow(home, R.id.nav_resources);
        assertEquals("Resources", Screen.title(home));
        assertEquals("2.1.5", ((TextView) home.findViewById(R.id.version_tv)).getText().toString());

        // The manual row replaces the screen and loads its page into the shared WebView, and the
        // title changes with it.
        Screen.click(home, R.id.owners_manual_tv);
        assertEquals("Owner's manual", Screen.title(home));
        assertEquals("https://register.brand.example/apps/owners-manual", shadowOf(webView(home)).getLastLoadedUrl());

        // Back pops the web screen off the stack and the Resources screen returns.
        home.onBackPressed();
        Screen.idle();
        assertEquals("Resources", Screen.title(home));
        Toolbar toolbar = home.findViewById(R.id.toolbar);
        // The toolbar's navigation icon is an ImageButton child, and clicking it opens the drawer
        // just as a user's tap would.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) { // the hamburger
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // The drawer slides open over time. Fifty 20 ms steps give one second of clock, and
        // computeScroll moves the drawer's scroller on at each step, because isDrawerOpen is false
        // until the slide finishes.
        for (int frame = 0; frame < 50; frame++) { // the drawer slides in frame by frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The terms row sits on the Resources screen, which is still shown under the open drawer.
        Screen.click(home, R.id.terms_of_use_tv);
        assertEquals("Terms of use", Screen.title(home));
        assertEquals("https://register.brand.example/apps/warranty", shadowOf(webView(home)).getLastLoadedUrl());
    }

    @Test
    public void webScreenLoadsFaqAndRegisterWithProgressAndTitleAndBackStepsInsideThePageFirst() {
        String faq = "https://register.radio.example/apps/faq";
        HomeActivity home = Screen.startHome();
        Screen.pickDrawerRow(home, R.id.nav_register);
        assertEquals("Register", Screen.title(home));
        assertEquals("https://register.example", shadowOf(webView(home)).getLastLoadedUrl());

        Screen.pickDrawerRow(home, R.id.nav_faq);
        assertEquals("FAQ", Screen.title(home));
        WebView web = webView(home);
        ShadowWebView page = shadowOf(web);
        assertEquals(faq, page.getLastLoadedUrl());
        // Calling the installed WebChromeClient directly stands in for the page's loading events:
        // at 40% the percent bar reads 40 and the loading spinner shows.
        page.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, ((ProgressBar) home.findViewById(R.id.percentProgressBar)).getProgress());
        assertEquals(View.VISIBLE, home.findViewById(R.id.loadingProgressBar).getVisibility());
        // When the page finishes, the spinner is hidden.
        page.getWebViewClient().onPageFinished(web, faq);
        assertEquals(View.GONE, home.findViewById(R.id.loadingProgressBar).getVisibility());

        // With two history entries, canGoBack is true, so the activity's back handling should step
        // the WebView back instead of leaving.
        page.pushEntryToHistory(faq); // the page loaded, then a link inside it was followed
        page.pushEntryToHistory(faq + "#pairing");
        home.onBackPressed();
        Screen.idle();
        // Back moved the WebView back to the first entry, and the screen and its WebView stayed
        // the same.
        assertEquals(faq, web.getOriginalUrl());
        assertSame(web, webView(home));
        assertFalse(home.isFinishing());
        // With one entry left the WebView cannot step back, so back falls through to the activity,
        // which finishes.
        home.onBackPressed(); // nothing left to step back to: the page is left
        Screen.idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void socialMediaLinksOpenTheBrowser() {
        HomeActivity home = Screen.startHome();
        Screen.pickDrawerRow(home, R.id.nav_social_media);
        assertEquals("RIDGID on social media", Screen.title(home));
        // Drops activities started earlier, so each getNextStartedActivity below returns the
        // intent of the row just clicked.
        shadowOf(home).clearNextStartedActivities();
        int[] rows = {R.id.facebook_tv, R.id.instagram_tv, R.id.twitter_tv, R.id.youtube_tv};
        String[] urls = {"https://www.facebook.com/examplebrand", "https://www.instagram.com/examplebrand/",
                "https://twitter.com/ExampleBrand", "https://www.youtube.com/playlist?list=PLEXAMPLE000000000"};
        for (int i = 0; i < rows.length; i++) {
            Screen.click(home, rows[i]);
            // Every row starts an ACTION_VIEW intent whose data is that row's URL, which lets the
            // system pick the app that opens it.
            Intent opened = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(urls[i], opened.getDataString());
        }
    }
}
