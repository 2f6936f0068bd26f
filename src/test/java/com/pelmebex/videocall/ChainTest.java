/*
 * Drives the app's screens under Robolectric from the launcher onward and checks each step by the
 * intent it starts. For ad screens it also checks the order of ad callbacks. Helpers launch the
 * manifest's launcher, read the agreement flag, pop started intents and wrap an activity's ad
 * listener so callbacks are recorded before they reach it. Each test builds its own activities and
 * starts from an empty preference store, which the reject test relies on.
 */
package com.pelmebex.videocall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The chain of screens from the launcher to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class ChainTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Finds the launcher through the package manager's launch intent, so the test follows the
     * manifest rather than naming a screen. setup() runs create, start and resume, which lets an
     * activity that finishes or forwards in onCreate be observed.
     */
    private Activity launch() throws Exception {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(launcher, intent).setup().get();
    }

    /**
     * Opens the preference file named after the app string, the name under which the tests expect
     * the agreement flag to be kept.
     */
    private SharedPreferences preferences() {
        return context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
    }

    private static void assertOpened(Activity from, Class<?> to) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next start
        // in order. A screen that started nothing fails here with a NullPointerException.
        assertEquals(to.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    /** Swaps the screen's ad listener for one that notes each callback before passing it on. */
    private static List<String> recordAds(Activity activity) throws Exception {
        // getDeclaredField looks only at the activity's own class, so the ad must be a field
        // declared there under exactly this name.
        Field field = activity.getClass().getDeclaredField("interstitialAd");
        field.setAccessible(true);
        List<String> calls = new ArrayList<>();
        ((MaxInterstitialAd) field.get(activity)).setListener((MaxAdListener) Proxy.newProxyInstance(
                MaxAdListener.class.getClassLoader(), new Class<?>[]{MaxAdListener.class},
                (proxy, method, args) -> {
                    calls.add(method.getName());
                    // Each call is forwarded to the activity itself, so the activity must
                    // implement MaxAdListener. The first load in onCreate happened before the
                    // swap, so the list starts empty.
                    return method.invoke(activity, args);
                }));
        return calls;
    }

    @Test
    public void launcherShowsAgreementAndAcceptStoresTheFlag() throws Exception {
        // The cast proves the launcher is Agreement. With no stored flag it stays open.
        Agreement agreement = (Agreement) launch();
        assertFalse(agreement.isFinishing());
        agreement.accept(null);
        assertTrue(preferences().getBoolean("agree", false));
        assertOpened(agreement, FirstActivity.class);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void rejectStoresNothingAndTheAgreementShowsAgain() throws Exception {
        Activity agreement = launch();
        ((Agreement) agreement).reject(null);
        assertTrue(agreement.isFinishing());
        // contains is used rather than getBoolean, so even a stored false would fail the test.
        assertFalse(preferences().contains("agree"));
        // A second launch behaves like the first because nothing was stored: it stays open and
        // starts nothing.
        Activity again = launch();
        assertFalse(again.isFinishing());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void storedFlagGoesStraightToFirstActivity() throws Exception {
        // commit writes synchronously, so the flag is in place before the launcher reads it.
        preferences().edit().putBoolean("agree", true).commit();
        Activity agreement = launch();
        assertOpened(agreement, FirstActivity.class);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void privacyOpensThePolicyAddress() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.privacy(null);
        Intent intent = shadowOf(first).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://privacy.example/policy", intent.getDataString());
    }

    @Test
    public void startShowsAnAdOverCountryAndLoadsAnother() throws Exception {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        List<String> ads = recordAds(first);
        // The stub shows and hides the ad synchronously within the click, so the recorded list is
        // complete as soon as performClick returns.
        first.findViewById(R.id.start_butn).performClick();
        assertOpened(first, CountryActivity.class);
        assertEquals(Arrays.asList("onAdDisplayed", "onAdHidden", "onAdLoaded"), ads);
    }

    @Test
    public void everyLanguageShowsAnAdOverMaleFemale() throws Exception {
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        List<String> ads = recordAds(language);
        // The same activity is clicked three times. Clearing the list lets each click prove its
        // own show, hide and reload, and the reload after each hide must leave an ad ready for the
        // next click.
        for (int id : new int[]{R.id.eng, R.id.arb, R.id.hindi}) {
            ads.clear();
            language.findViewById(id).performClick();
            assertOpened(language, MaleFemale.class);
            assertEquals(Arrays.asList("onAdDisplayed", "onAdHidden", "onAdLoaded"), ads);
        }
    }

    @Test
    public void everyCountryAndGenderLeadsOn() {
        CountryActivity country = Robolectric.buildActivity(CountryActivity.class).setup().get();
        // No ad listener is swapped here. Only each click's started intent is checked, and one
        // intent is popped per click.
        for (int id : new int[]{R.id.usa, R.id.dubai, R.id.india, R.id.uk}) {
            country.findViewById(id).performClick();
            assertOpened(country, LanguageActivity.class);
        }
        MaleFemale gender = Robolectric.buildActivity(MaleFemale.class).setup().get();
        for (int id : new int[]{R.id.male, R.id.female}) {
            gender.findViewById(id).performClick();
            assertOpened(gender, ContinueActivity.class);
        }
    }

    @Test
    public void termsLinkAndMenuItemsOpenInfoWithTheTerms() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        first.terms(null);
        List<Intent> opened = new ArrayList<>();
        opened.add(shadowOf(first).getNextStartedActivity());
        for (Class<? extends Activity> screen :
                Arrays.asList(FirstActivity.class, CountryActivity.class, LanguageActivity.class)) {
            Activity activity = Robolectric.buildActivity(screen).setup().get();
            // A real MenuBuilder lets onCreateOptionsMenu inflate the items, so findItem returns
            // the actual term item. A true result means the screen handled it.
            MenuBuilder menu = new MenuBuilder(activity);
            activity.onCreateOptionsMenu(menu);
            assertTrue(activity.onOptionsItemSelected(menu.findItem(R.id.term)));
            opened.add(shadowOf(activity).getNextStartedActivity());
        }
        for (Intent intent : opened) {
            assertEquals(Info.class.getName(), intent.getComponent().getClassName());
            // Building Info from each collected intent checks that every route carries the extra
            // that selects the terms, not just the right target class.
            Info info = Robolectric.buildActivity(Info.class, intent).setup().get();
            assertEquals(context.getString(R.string.terms),
                    ((TextView) info.findViewById(R.id.info_text)).getText().toString());
        }
    }

    @Test
    public void continueOpensMainAndFinishes() {
        ContinueActivity next = Robolectric.buildActivity(ContinueActivity.class).setup().get();
        next.contin(null);
        assertOpened(next, MainActivity.class);
        // The finish check shows ContinueActivity leaves the back stack once MainActivity has been
        // started.
        assertTrue(next.isFinishing());
    }
}
