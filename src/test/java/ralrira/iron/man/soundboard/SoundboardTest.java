/*
 * Robolectric tests for the main activity, plus static helpers that SaveTest reuses: launch starts
 * Soundboard through the launcher intent, button fetches a clip button by list and index, prefs
 * opens the shared preferences and idle drains the main looper. The tests read Soundboard's static
 * host and mp fields directly. They also drive the first-launch notice and the rate reminder
 * through the Missing, Count and Reminder keys.
 */
package ralrira.iron.man.soundboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SoundboardTest
{
	/** Starts Soundboard as the launcher does, on a device whose media players can play any clip. */
	static Soundboard launch()
	{
		// Every data source gets an empty MediaInfo, so Robolectric's media players accept any raw
		// clip instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the launcher intent from the manifest; the check below fails if another
		// activity is the entry point.
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(Soundboard.class.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(Soundboard.class, intent).setup().get();
	}

	/**
	 * This is the preferences file whose Save, Missing, Count and Reminder keys the tests preset
	 * and inspect.
	 */
	static SharedPreferences prefs()
	{
		return RuntimeEnvironment.getApplication().getSharedPreferences("SB_Prefs", Context.MODE_PRIVATE);
	}

	static void idle()
	{
		// Runs every task that is due on the main looper, such as posted dialog dismissals,
		// without advancing the clock.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void launchShowsFourTabsOfClipButtons()
	{
		Soundboard activity = launch();
		String[] tags = {"starkTab", "staneTab", "jarvisTab", "miscTab"};
		int[] titles = {R.string.tabOne, R.string.tabTwo, R.string.tabThree, R.string.tabMisc};
		int[] lists = {R.id.llOne, R.id.llTwo, R.id.llThree, R.id.llMisc};
		// Expected button count per tab; adding or removing a clip changes these numbers and the
		// first and last labels checked below.
		int[] counts = {54, 6, 5, 12};
		for (int t = 0; t < tags.length; t++)
		{
			// Looks up each tab by tag on the static host and reads its title from the custom
			// indicator view.
			TextView title = shadowOf(shadowOf(Soundboard.host).getSpecByTag(tags[t])).getIndicatorAsView()
					.findViewById(R.id.tabsText);
			assertEquals(activity.getString(titles[t]).toUpperCase(), title.getText().toString());
			assertEquals(counts[t], ((LinearLayout) activity.findViewById(lists[t])).getChildCount());
		}
		assertEquals("What did I do?", button(activity, R.id.llOne, 0).getText().toString());
		assertEquals("I am Iron Man", button(activity, R.id.llOne, 53).getText().toString());
		assertEquals("Hold still, you little prick", button(activity, R.id.llTwo, 5).getText().toString());
		assertEquals("You are not authorized", button(activity, R.id.llThree, 0).getText().toString());
		assertEquals("Yinsen - This is a very important week for you",
				button(activity, R.id.llMisc, 11).getText().toString());
	}

	/**
	 * Assumes every child of the list is a Button; any other view there makes the cast throw.
	 */
	static Button button(Soundboard activity, int list, int index)
	{
		return (Button) ((LinearLayout) activity.findViewById(list)).getChildAt(index);
	}

	@Test
	public void clickAndRelaunchReleaseThePlayerAndClickPlaysThatButtonsClip()
	{
		Soundboard activity = launch();
		// Launch already created a player; a click must release it (END state) and start a new one
		// on the clicked clip, here stane03 for the third button of the second tab.
		MediaPlayer previous = Soundboard.mp;
		button(activity, R.id.llTwo, 2).performClick();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(previous).getState());
		assertEquals(R.raw.stane03, shadowOf(Soundboard.mp).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(Soundboard.mp).getState());

		MediaPlayer playing = Soundboard.mp;
		// Relaunching must also release the player left playing by the previous activity.
		launch();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(playing).getState());
	}

	@Test
	public void missingClipsNoticeShowsOnFirstLaunchOnly()
	{
		Soundboard activity = launch();
		AlertDialog notice = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(notice.isShowing());
		assertEquals(activity.getString(R.string.missing_title), shadowOf(notice).getTitle());
		assertEquals(activity.getString(R.string.missing_text), shadowOf(notice).getMessage());
		assertFalse(shadowOf(notice).isCancelable());
		notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(notice.isShowing());

		launch();
		// Shown dialogs accumulate within a test, so a total of one means the second launch showed
		// nothing.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void rateReminderShowsAtEachFifteenthCountUntilRated()
	{
		// Missing=true suppresses the first-launch notice, and 14 is one short of the first
		// multiple of fifteen; launch plus back raises it to 15.
		prefs().edit().putBoolean("Missing", true).putInt("Count", 14).commit();
		launch().onBackPressed();
		assertEquals(15, prefs().getInt("Count", 0));

		Soundboard activity = launch();
		AlertDialog rate = (AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(rate.isShowing());
		assertEquals(activity.getString(R.string.rate_title), shadowOf(rate).getTitle());
		assertEquals(activity.getString(R.string.rate_message), shadowOf(rate).getMessage());
		assertFalse(shadowOf(rate).isCancelable());
		// Neutral defers the reminder: Reminder stays true and nothing is started.
		rate.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(rate.isShowing());
		assertTrue(prefs().getBoolean("Reminder", true));
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.onBackPressed();
		assertEquals(16, prefs().getInt("Count", 0));

		// 30 is the next multiple of fifteen, so the reminder is expected again.
		prefs().edit().putInt("Count", 30).commit();
		activity = launch();
		rate = (AlertDialog) ShadowDialog.getLatestDialog();
		rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(rate.isShowing());
		assertFalse(prefs().getBoolean("Reminder", true));
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(activity.RATE_LINK, store.getDataString());
		// After rating, back leaves Count at 30 instead of raising it to 31.
		activity.onBackPressed();
		assertEquals(30, prefs().getInt("Count", 0));

		// With Reminder false, a further launch shows no dialog even though Count is still a
		// multiple of fifteen.
		int shown = ShadowDialog.getShownDialogs().size();
		launch();
		assertEquals(shown, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void backReleasesThePlayerCountsTheUseAndFinishes()
	{
		Soundboard activity = launch();
		MediaPlayer player = Soundboard.mp;
		activity.onBackPressed();
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		// Starting from no stored count, one launch and one back leave 2, whereas a preset 14 only
		// reaches 15.
		assertEquals(2, prefs().getInt("Count", 0));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void optionsMenuOpensLinksShareAndMail()
	{
		Soundboard activity = launch();
		Menu menu = new RoboMenu(activity);
		assertTrue(activity.onCreateOptionsMenu(menu));
		assertEquals(5, menu.size());
		int[] links = {R.id.rate_this_app, R.id.more_apps, R.id.twitter};
		String[] urls = {activity.RATE_LINK, activity.MORE_LINK, activity.TWITTER};
		for (int i = 0; i < links.length; i++)
		{
			assertTrue(shadowOf(activity).clickMenuItem(links[i]));
			Intent browse = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, browse.getAction());
			assertEquals(urls[i], browse.getDataString());
		}

		assertTrue(shadowOf(activity).clickMenuItem(R.id.share));
		// The share intent is wrapped in a chooser, and the text/plain intent itself travels in
		// EXTRA_INTENT.
		Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Check out the brand new"));

		assertTrue(shadowOf(activity).clickMenuItem(R.id.suggestion));
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertEquals("feedback@soundboard.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

		// From here on, starting an intent that no installed activity handles throws, so the mail
		// chooser is expected to fail and show a toast instead.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		assertTrue(shadowOf(activity).clickMenuItem(R.id.suggestion));
		assertEquals("There are no email clients installed", ShadowToast.getTextOfLatestToast());
	}
}
