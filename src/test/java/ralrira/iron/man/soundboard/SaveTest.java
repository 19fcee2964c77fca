/*
 * Robolectric tests for saving a clip. Without the Save preference, a long press opens the Save
 * activity, whose OK button works only after fifteen seconds of looper time and then records the
 * flag. With the flag set, a long press opens a Save Options dialog instead: its four items copy
 * the clip to a ringtone or notification path, request a media scan and replace the MediaStore
 * row, and the odd items also make the clip the default. SoundboardTest's static helpers launch
 * the app and reach its buttons, preferences and looper.
 */
package ralrira.iron.man.soundboard;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.Button;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SaveTest
{
	@Test
	public void longPressOpensSaveWhoseOkUnlocksAfterFifteenSeconds()
	{
		// Fresh preferences hold no Save flag, so a long press is expected to start the Save
		// activity rather than the options dialog.
		Soundboard soundboard = SoundboardTest.launch();
		SoundboardTest.button(soundboard, R.id.llOne, 0).performLongClick();
		Intent intent = shadowOf(soundboard).getNextStartedActivity();
		assertEquals(Save.class.getName(), intent.getComponent().getClassName());

		Save save = Robolectric.buildActivity(Save.class, intent).setup().get();
		Button ok = save.findViewById(R.id.btnOK);
		assertFalse(ok.isEnabled());
		// Fourteen of the fifteen seconds pass on the paused main looper; OK must still be
		// disabled, and a click must neither finish Save nor write the flag.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(14));
		ok.performClick();
		assertFalse(ok.isEnabled());
		assertFalse(save.isFinishing());
		assertFalse(SoundboardTest.prefs().contains("Save"));

		// One more second makes fifteen, when OK must become enabled; clicking it then stores
		// Save=true and finishes the activity.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(ok.isEnabled());
		ok.performClick();
		assertTrue(SoundboardTest.prefs().getBoolean("Save", false));
		assertTrue(save.isFinishing());
	}

	@Test
	public void saveOptionsCopyTheClipAndRegisterIt() throws IOException
	{
		// Presetting the flag skips the Save activity, so every long press below goes straight to
		// the options dialog.
		SoundboardTest.prefs().edit().putBoolean("Save", true).commit();
		Soundboard activity = SoundboardTest.launch();
		Button button = SoundboardTest.button(activity, R.id.llThree, 1);
		byte[] clip = activity.getResources().openRawResource(R.raw.jarvis02).readAllBytes();
		// Dialog items 0 to 3 in order: items 0 and 1 use the ringtone path and items 2 and 3 the
		// notification path; even items only save, odd ones also set the default.
		String[] toasts = {"Ringtone Saved", "Ringtone Set", "Notification Saved", "Notification Set"};
		List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
		for (int which = 0; which < toasts.length; which++)
		{
			boolean ringtone = which < 2;
			String path = ringtone ? "/sdcard/media/audio/ringtones/IronManR.mp3"
					: "/sdcard/media/audio/notifications/IronManN.mp3";
			int type = ringtone ? RingtoneManager.TYPE_RINGTONE : RingtoneManager.TYPE_NOTIFICATION;
			// Recorded so that the save-only items can be shown to leave the system default
			// untouched.
			Uri before = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
			// Removing the file first proves that each pass writes a fresh copy rather than
			// finding the previous one.
			new File(path).delete();
			button.performLongClick();
			AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Save Options:", shadowOf(options).getTitle());
			shadowOf(options).clickOnItem(which);
			SoundboardTest.idle();

			assertArrayEquals(clip, Files.readAllBytes(new File(path).toPath()));
			Intent scan = broadcasts.get(broadcasts.size() - 1);
			assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
			assertEquals("file://" + path, scan.getDataString());
			List<ShadowContentResolver.DeleteStatement> deletes = resolver.getDeleteStatements();
			// The newest delete must target the MediaStore row with the same data path, so a
			// repeated save replaces that row before the insert checked next.
			assertEquals("_data=\"" + path + "\"", deletes.get(deletes.size() - 1).getWhere());
			List<ShadowContentResolver.InsertStatement> inserts = resolver.getInsertStatements();
			ShadowContentResolver.InsertStatement insert = inserts.get(inserts.size() - 1);
			ContentValues values = insert.getContentValues();
			assertEquals(path, values.getAsString(MediaStore.MediaColumns.DATA));
			assertEquals(ringtone, values.getAsBoolean(MediaStore.Audio.Media.IS_RINGTONE));
			assertEquals(!ringtone, values.getAsBoolean(MediaStore.Audio.Media.IS_NOTIFICATION));
			Uri sound = RingtoneManager.getActualDefaultRingtoneUri(activity, type);
			if (which % 2 == 1)
			{
				// The default must point at the inserted row, so its URI is the insert's table URI
				// plus a slash and the new row id.
				assertTrue(sound.toString().startsWith(insert.getUri() + "/"));
			}
			else
			{
				assertEquals(before, sound);
			}
			assertEquals(toasts[which], ShadowToast.getTextOfLatestToast());
		}

		// Item 4 lies past the four save actions; the counts taken here show that it adds no
		// toast, broadcast or insert, and that the dialog closes.
		int toastCount = ShadowToast.shownToastCount();
		int broadcastCount = broadcasts.size();
		int insertCount = resolver.getInsertStatements().size();
		button.performLongClick();
		AlertDialog options = (AlertDialog) ShadowDialog.getLatestDialog();
		shadowOf(options).clickOnItem(4);
		SoundboardTest.idle();
		assertFalse(options.isShowing());
		assertEquals(toastCount, ShadowToast.shownToastCount());
		assertEquals(broadcastCount, broadcasts.size());
		assertEquals(insertCount, resolver.getInsertStatements().size());
	}
}
