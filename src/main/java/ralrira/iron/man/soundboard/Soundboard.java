/*
 * Builds a soundboard screen: four tabs, each filled with one button per clip from a list of Sound
 * entries. A tap plays that clip through one shared static MediaPlayer, and a long press either
 * opens the Save activity or offers to save the clip as a ringtone or notification, depending on a
 * stored flag. onCreate must run its steps in order: open preferences, show the one-time and
 * rating dialogs, set up the TabHost, add tabs, build the sound lists, fill the tabs, then prepare
 * the player. A back press stops the player, stores the launch count, may show an AppBrain
 * interstitial and finishes.
 */
package ralrira.iron.man.soundboard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.appbrain.AppBrain;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Soundboard extends Activity 
{
	/**
	 * Shared by every button and by onBackPressed. Each tap stops and releases it before replacing
	 * it, so it must already hold a player before the first tap; onCreate creates one for that
	 * reason.
	 */
	static MediaPlayer mp = null;
	/**
	 * Dialog ids passed to showDialog and matched by the switch in onCreateDialog.
	 */
	static final int RATE_THIS_APP = 1;
	static final int MISSING_CLIPS = 2;
	
	/**
	 * Name of the private preference file; the keys below are stored in it.
	 */
	public static final String SB_PREFERENCES = "SB_Prefs";
	public static final String SB_PREFERENCES_COUNT = "Count";
	/**
	 * Stays true, which is also its default, until the user presses Rate App. While it is true the
	 * count is read and bumped, and the rating prompt can appear.
	 */
	public static final String SB_PREFERENCES_REMINDER = "Reminder";
	/**
	 * Becomes true once the missing-clips dialog has been shown, so that dialog appears only on
	 * the first launch.
	 */
	public static final String SB_PREFERENCES_MISSING = "Missing";
	/**
	 * Read on each long press. While it is false or absent, a long press opens the Save activity
	 * instead of the save menu.
	 */
	public static final String SB_PREFERENCES_SAVE = "Save";
		
	SharedPreferences mySBSettings;
	SharedPreferences.Editor editor;
	/**
	 * Set in onCreate before any tab is added; addNewTab relies on it.
	 */
	static TabHost host;
	View tabview;
	/**
	 * Loaded from preferences in onCreate only while the reminder flag is true; upCount increments
	 * it and writes it back.
	 */
	int count;
	
	String RATE_LINK = "https://play.google.com/store/apps/details?id=ralrira.iron.man.soundboard";
	String MORE_LINK = "https://play.google.com/store/apps/developer?id=Example+Developer";
	String TWITTER = "https://twitter.com/exampledev";
	
	private ArrayList<Sound> starkSounds = null;
	private ArrayList<Sound> staneSounds = null;
	private ArrayList<Sound> jarvisSounds = null;
	private ArrayList<Sound> miscSounds = null;
	 
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.soundboard);
		
		AppBrain.init(this);

		/* Open SharedPreferences */
		mySBSettings = getSharedPreferences(SB_PREFERENCES, Activity.MODE_PRIVATE);
	
		/* Missing Clips Dialog Box */
		boolean missing = mySBSettings.getBoolean(SB_PREFERENCES_MISSING, false);
		// The flag is written and committed before the dialog is requested. The dialog therefore
		// does not come back on the next launch, even if the user leaves without pressing OK.
		if(!missing)
		{
			editor = mySBSettings.edit();
			editor.putBoolean(SB_PREFERENCES_MISSING, true);
			editor.commit();
		
			showDialog(MISSING_CLIPS);
		}
	
		/* Rate App Dialog Box */ 
		boolean reminder = mySBSettings.getBoolean(SB_PREFERENCES_REMINDER, true);
		if(reminder)
		{	
			// Defaults to 1 so a fresh install starts on a count that 15 does not divide. The
			// count is raised only on a back-press exit. A user who has left that way 14 times
			// reads 15, and 15 % 15 == 0 shows the prompt; it shows again at 30, 45 and so on.
			count = mySBSettings.getInt(SB_PREFERENCES_COUNT, 1);
			
			if(count % 15 ==0)
			showDialog(RATE_THIS_APP);
		}
	
		/* Initialize the TabHost */
		host = (TabHost)findViewById(R.id.TabHost1);
		// A TabHost found with findViewById needs setup() before addTab can be called.
		host.setup(); 
		
		// Add divider to tab widget
		host.getTabWidget().setDividerDrawable(R.drawable.tab_divider);
		
		/*  Stark Tab */
	    addNewTab(R.string.tabOne, "starkTab", R.id.svOneSounds); 
	    
	    /*  Stane Tab */
	    addNewTab(R.string.tabTwo, "staneTab", R.id.svTwoSounds); 
	    
	    /*  Jarvis Tab */
	    addNewTab(R.string.tabThree, "jarvisTab", R.id.svThreeSounds); 
	    
	    /*  Misc Tab */
	    addNewTab(R.string.tabMisc, "miscTab", R.id.svMiscSounds);
	    
	    /*  Create Sounds */
	    starkSounds();
	    // The lists must be built before fillTab, which reads their sizes and entries.
	    staneSounds();
	    jarvisSounds();
	    miscSounds();
	    
	    /* Fill Tabs */
	    fillTab(R.id.llOne, starkSounds, R.drawable.button, starkSounds.size());
	    fillTab(R.id.llTwo, staneSounds, R.drawable.button, staneSounds.size());
	    fillTab(R.id.llThree, jarvisSounds, R.drawable.button, jarvisSounds.size());
	    fillTab(R.id.llMisc, miscSounds, R.drawable.button, miscSounds.size());
	    
	    // This player is what the first click, or a back press, stops and releases. A player left by
	    // an earlier instance, after a rotation or a relaunch, is released first.
	    if(mp != null)
	    	mp.release();
	    // Prepared on the first Stark clip but not started; it exists so the first tap has
	    // something to stop and release.
	    mp= MediaPlayer.create(Soundboard.this, R.raw.stark01);
	}
	
	/* Save As Options Dialog */
	public void saveOptions(final int number, final ArrayList<Sound> theSounds) 
	{
		// The tapped row's index arrives as which: 0 to 3 map to the branches below, and Cancel at
		// 4 matches no branch, so the list simply closes.
		final CharSequence[] items = {"Save As Ringtone", "Set As Ringtone",
									  "Save As Notification", "Set As Notification",
									  "Cancel" };

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Save Options:");
		
		builder.setItems(items, new DialogInterface.OnClickListener() 
		{
			public void onClick(DialogInterface dialog, int which) 
			{
				if(which==0)
				{
					// number is the button id that fillTab gave this sound, which is also its
					// index in theSounds.
					Sound s = theSounds.get(number);
					int num = s.getSoundResourceId();
					// saveAs takes option 1 for ringtone or 2 for notification, and set 1 to also
					// make it the default. The toast shows only when saveAs returns true.
					if(saveAs(num, 1, 0))
						Toast.makeText(getApplicationContext(), "Ringtone Saved", Toast.LENGTH_SHORT).show();
				}
				else if(which==1)
				{
					Sound s = theSounds.get(number);
					int num = s.getSoundResourceId();
					if(saveAs(num, 1, 1))
						Toast.makeText(getApplicationContext(), "Ringtone Set", Toast.LENGTH_SHORT).show();
				}
				else if(which==2)
				{
					Sound s = theSounds.get(number);
					int num = s.getSoundResourceId();
					if(saveAs(num, 2, 0))
						Toast.makeText(getApplicationContext(), "Notification Saved", Toast.LENGTH_SHORT).show();
				}
				else if(which==3)
				{
					Sound s = theSounds.get(number);
					int num = s.getSoundResourceId();
					if(saveAs(num, 2, 1))
						Toast.makeText(getApplicationContext(), "Notification Set", Toast.LENGTH_SHORT).show();
				}
			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}
	
	
	/* Save As Ringtone/Notification */
	public boolean saveAs(int ressound, int option, int set)
	{
		// The raw resource is copied whole into memory. The buffer is sized by available() and
		// filled by a single read.
		InputStream fIn = this.getBaseContext().getResources().openRawResource(ressound);
		byte[] buffer = null;
		String path = null; 
		String filename = null;
		
		try
		{
			int size = fIn.available();
			buffer = new byte[size];
			fIn.read(buffer);
			fIn.close();
		}
		catch (IOException e)
		{
			// When the clip cannot be read, no file or media entry is touched.
			return false;
		}
		String type = null;
		
		// option must be 1 or 2. Each choice picks a folder and a one-letter tag for the file
		// name, and any other value leaves both null.
		if (option == 1)
		{
			path = "/sdcard/media/audio/ringtones/";
			type = "R";
		}
		
		if (option == 2)
		{
			path = "/sdcard/media/audio/notifications/";
			type = "N";
		}
		
		// The name is fixed per kind, for example option 1 gives IronManR.mp3. A later save of the
		// same kind overwrites the earlier file.
		filename = "IronMan" + type + ".mp3";
		
		// mkdirs also creates any missing parent folders.
		if(!new File(path).exists())
			new File(path).mkdirs();
		
		FileOutputStream save = null;

		try 
		{
			save = new FileOutputStream(path + filename);
			save.write(buffer);
			save.flush();
			save.close();
		}
		catch (FileNotFoundException e) 
		{
			// Reached when the target file cannot be opened for writing, for example on missing
			// storage or permission.
			e.printStackTrace();
			return false;
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
			try
			{
				save.close();
			}
			catch (IOException ignore)
			{
			}
			return false;
		}
		
		// Asks the media scanner to index the new file so it shows up in the media library.
		Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path + filename)); 
		sendBroadcast(intent); 
		
	    File k = new File(path, filename);
	    
	    // Stays 0 unless option is 1 or 2; it is only used when set is 1.
	    int ringtoneType = 0;
	    
	    ContentValues values = new ContentValues();
	    values.put(MediaStore.MediaColumns.DATA, k.getAbsolutePath());
	    values.put(MediaStore.MediaColumns.TITLE, "IronMan");
	    values.put(MediaStore.MediaColumns.MIME_TYPE, "audio/mp3");
	    values.put(MediaStore.Audio.Media.ARTIST, "IronMan");
	    if(option == 1)   
	    {
	    	values.put(MediaStore.Audio.Media.IS_RINGTONE, true);
	    	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, false);
	    	ringtoneType = RingtoneManager.TYPE_RINGTONE;
	    }
	    if(option == 2)
	    {
	    	values.put(MediaStore.Audio.Media.IS_RINGTONE, false);
	    	values.put(MediaStore.Audio.Media.IS_NOTIFICATION, true);  
	    	ringtoneType = RingtoneManager.TYPE_NOTIFICATION;
	    }
	    // The alarm flag is set for both kinds, so the clip can also be offered as an alarm sound.
	    values.put(MediaStore.Audio.Media.IS_ALARM, true);
	    values.put(MediaStore.Audio.Media.IS_MUSIC, false);

	    //Insert it into the database
	    Uri uri = MediaStore.Audio.Media.getContentUriForPath(k.getAbsolutePath());
	    // Any existing row for the same path is removed first. Because the file name is fixed,
	    // repeated saves would otherwise add duplicate rows for one file.
	    getContentResolver().delete(uri, MediaStore.MediaColumns.DATA + "=\"" +
	            k.getAbsolutePath() + "\"", null);
	    // newUri points at the row just inserted and is the value handed to RingtoneManager below.
	    Uri newUri = this.getApplicationContext().getContentResolver().insert(uri, values);
	    
	    // With set equal to 1 the saved clip also becomes the system default of the chosen kind;
	    // with any other value it is only saved.
	    if(set==1)
	    {
	    	try 
	    	{
	    		// Changing the default sound can throw, for example without permission to write
	    		// system settings. The error is logged, and the method returns false.
	    		RingtoneManager.setActualDefaultRingtoneUri(this, ringtoneType, newUri);
	    	}
	    	catch (Throwable ignore) 
	    	{
	    		Log.d("CATCH", "catch exception");
	    		return false;
	    	}
	    }
	    return true;
	}
	
	/**
	 * Inflates the tab indicator layout and puts the title in upper case into its text view, for
	 * example "Misc" becomes "MISC".
	 */
	private static View createTabView(final Context context, final String text) 
	{
	    View view = LayoutInflater.from(context).inflate(R.layout.tabs_bg, null);
	    TextView tv = (TextView) view.findViewById(R.id.tabsText);
	    tv.setText(text.toUpperCase());
	    return view;
	}
	    
	/* Fill The Tabs */
	public void fillTab(int layoutId, final ArrayList<Sound> theSounds, int button, int num)
	{
		for (int i = 0; i < num; i++) 
		{ 
			LinearLayout layout = (LinearLayout) findViewById(layoutId);

		    Button btn = new Button(this);
		    btn.setId(i);
		    // Captured as a final local so each listener reads its own index rather than the loop
		    // variable.
		    final int id = btn.getId();
		    Sound ss = theSounds.get(id);
		    btn.setText(ss.getDescription());
		    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		    btn.setBackgroundResource(button);
		    btn.setOnClickListener(new View.OnClickListener()
		    {
		    	@Override
		    	public void onClick(View v) 
		    	{
		    		Sound s = theSounds.get(id);
		    		 
		    		// Stopping and releasing before creating the next player means a new tap cuts
		    		// off the clip still playing, so only one clip sounds at a time.
		    		mp.stop();
		    		mp.release();
		    		mp= MediaPlayer.create(Soundboard.this.getBaseContext(), s.getSoundResourceId());
		    		mp.start();
		    	}
		    });
		    btn.setOnLongClickListener(new View.OnLongClickListener() 
		    {
		    	public boolean onLongClick(View v) 
		    	{
		    		// Read at press time, not once at startup, so a change to the flag takes
		    		// effect on the next long press.
		    		boolean save = mySBSettings.getBoolean(Soundboard.SB_PREFERENCES_SAVE, false);
					
					if(!save)
					{
						Intent i = new Intent(Soundboard.this, Save.class);
						startActivity(i);
					}
					else
		    			saveOptions(id, theSounds);
		    		
		            // Returning true consumes the long press, so the tap listener does not also
		            // play the clip.
		            return true;
		        }
		    });
		    layout.addView(btn, params);
		}
	}
	
	/* Stark Sounds */
	public void starkSounds()
	{
		// Builds 54 entries, stark01 to stark54. Their order is the button order on the first tab.
		starkSounds = new ArrayList<Sound>(); 
		
		Sound s = new Sound();
		s.setDescription("What did I do?"); 
		s.setSoundResourceId(R.raw.stark01);
		starkSounds.add(s); 
		
		Sound s1 = new Sound();
		s1.setDescription("Not allowed to talk?"); 
		s1.setSoundResourceId(R.raw.stark02);
		starkSounds.add(s1); 
		
		Sound s2 = new Sound();
		s2.setDescription("Good God, you're a woman"); 
		s2.setSoundResourceId(R.raw.stark03);
		starkSounds.add(s2); 
		
		Sound s3 = new Sound();
		s3.setDescription("Is that weird?"); 
		s3.setSoundResourceId(R.raw.stark04);
		starkSounds.add(s3); 
		
		Sound s4 = new Sound();
		s4.setDescription("Your kidding me with the hand up, right?"); 
		s4.setSoundResourceId(R.raw.stark05);
		starkSounds.add(s4); 
		
		Sound s5 = new Sound();
		s5.setDescription("Yes. It's very cool"); 
		s5.setSoundResourceId(R.raw.stark06);
		starkSounds.add(s5); 
		
		Sound s6 = new Sound();
		s6.setDescription("That's something else"); 
		s6.setSoundResourceId(R.raw.stark07);
		starkSounds.add(s6); 
		
		Sound s7 = new Sound();
		s7.setDescription("Worse things have happened"); 
		s7.setSoundResourceId(R.raw.stark08);
		starkSounds.add(s7); 
		
		Sound s8 = new Sound();
		s8.setDescription("Render unto Caesar that which is Caeser's"); 
		s8.setSoundResourceId(R.raw.stark09);
		starkSounds.add(s8); 
		
		Sound s9 = new Sound();
		s9.setDescription("It's an imperfect world"); 
		s9.setSoundResourceId(R.raw.stark10);
		starkSounds.add(s9); 
		
		Sound s10 = new Sound();
		s10.setDescription("Peace means having a bigger stick"); 
		s10.setSoundResourceId(R.raw.stark11);
		starkSounds.add(s10); 
		
		Sound s11 = new Sound();
		s11.setDescription("Prepared to lose a few with you"); 
		s11.setSoundResourceId(R.raw.stark12);
		starkSounds.add(s11); 
		
		Sound s12 = new Sound();
		s12.setDescription("Wheels up! Rock and roll!"); 
		s12.setSoundResourceId(R.raw.stark13);
		starkSounds.add(s12); 
		
		Sound s13 = new Sound();
		s13.setDescription("Platypus"); 
		s13.setSoundResourceId(R.raw.stark14);
		starkSounds.add(s13); 
		
		Sound s14 = new Sound();
		s14.setDescription("Come on, sour patch"); 
		s14.setSoundResourceId(R.raw.stark15);
		starkSounds.add(s14); 
		
		Sound s15 = new Sound();
		s15.setDescription("Is it better to be feared or respected?"); 
		s15.setSoundResourceId(R.raw.stark16);
		starkSounds.add(s15); 
		
		Sound s16 = new Sound();
		s16.setDescription("The weapon you only have to fire once"); 
		s16.setSoundResourceId(R.raw.stark17);
		starkSounds.add(s16); 
		
		Sound s17 = new Sound();
		s17.setDescription("To peace!"); 
		s17.setSoundResourceId(R.raw.stark18);
		starkSounds.add(s17);  
		
		Sound s18 = new Sound();
		s18.setDescription("This is the funvee"); 
		s18.setSoundResourceId(R.raw.stark19);
		starkSounds.add(s18);  
		
		Sound s19 = new Sound();
		s19.setDescription("I refuse"); 
		s19.setSoundResourceId(R.raw.stark20);
		starkSounds.add(s19);   
		
		Sound s20 = new Sound();
		s20.setDescription("If my math is right, and it always is"); 
		s20.setSoundResourceId(R.raw.stark21);
		starkSounds.add(s20);
		
		Sound s21 = new Sound();
		s21.setDescription("I need him. Good assistant"); 
		s21.setSoundResourceId(R.raw.stark22);
		starkSounds.add(s21); 
		
		Sound s22 = new Sound();
		s22.setDescription("My turn"); 
		s22.setSoundResourceId(R.raw.stark23);
		starkSounds.add(s22);
		
		Sound s23 = new Sound();
		s23.setDescription("*falling*"); 
		s23.setSoundResourceId(R.raw.stark24);
		starkSounds.add(s23);
		
		Sound s24 = new Sound();
		s24.setDescription("A few tears?"); 
		s24.setSoundResourceId(R.raw.stark25);
		starkSounds.add(s24);
		
		Sound s25 = new Sound();
		s25.setDescription("Vacation's over"); 
		s25.setSoundResourceId(R.raw.stark26);
		starkSounds.add(s25);   
		
		Sound s26 = new Sound();
		s26.setDescription("I had my eyes open"); 
		s26.setSoundResourceId(R.raw.stark27);
		starkSounds.add(s26);  
		
		Sound s27 = new Sound();
		s27.setDescription("It's like Operation"); 
		s27.setSoundResourceId(R.raw.stark28);
		starkSounds.add(s27);   
		
		Sound s28 = new Sound();
		s28.setDescription("Yow!"); 
		s28.setSoundResourceId(R.raw.stark29);
		starkSounds.add(s28);  
		
		Sound s29 = new Sound();
		s29.setDescription("*laughing*"); 
		s29.setSoundResourceId(R.raw.stark30);
		starkSounds.add(s29);
		
		Sound s30 = new Sound();
		s30.setDescription("Nostalgic is not one of them"); 
		s30.setSoundResourceId(R.raw.stark31);
		starkSounds.add(s30);  
		
		Sound s31 = new Sound();
		s31.setDescription("Tragedy"); 
		s31.setSoundResourceId(R.raw.stark32);
		starkSounds.add(s31);   
		
		Sound s32 = new Sound();
		s32.setDescription("I'm donating you to a city college"); 
		s32.setSoundResourceId(R.raw.stark33);
		starkSounds.add(s32); 
		
		Sound s33 = new Sound();
		s33.setDescription("Ah-ah-ah!"); 
		s33.setSoundResourceId(R.raw.stark34);
		starkSounds.add(s33); 
		
		Sound s34 = new Sound();
		s34.setDescription("Yeah. I can fly"); 
		s34.setSoundResourceId(R.raw.stark35);
		starkSounds.add(s34); 
		
		Sound s35 = new Sound();
		s35.setDescription("Sometimes you gotta run before you can walk");
		s35.setSoundResourceId(R.raw.stark36);
		starkSounds.add(s35); 
		
		Sound s36 = new Sound();
		s36.setDescription("Records are made to be broken"); 
		s36.setSoundResourceId(R.raw.stark37);
		starkSounds.add(s36); 
		
		Sound s37 = new Sound();
		s37.setDescription("Kill power"); 
		s37.setSoundResourceId(R.raw.stark38);
		starkSounds.add(s37); 
		
		Sound s38 = new Sound();
		s38.setDescription("A little ostentatious, don't you think?"); 
		s38.setSoundResourceId(R.raw.stark39);
		starkSounds.add(s38); 
		
		Sound s39 = new Sound();
		s39.setDescription("Sure don't"); 
		s39.setSoundResourceId(R.raw.stark40);
		starkSounds.add(s39); 
		
		Sound s40 = new Sound();
		s40.setDescription("What's the world coming to?");
		s40.setSoundResourceId(R.raw.stark41);
		starkSounds.add(s40); 
		
		Sound s41 = new Sound();
		s41.setDescription("He's all yours"); 
		s41.setSoundResourceId(R.raw.stark42);
		starkSounds.add(s41); 
		
		Sound s42 = new Sound();
		s42.setDescription("Isn't that the usual BS?"); 
		s42.setSoundResourceId(R.raw.stark43);
		starkSounds.add(s42); 
		
		Sound s43 = new Sound();
		s43.setDescription("Be gentle. This is my first time"); 
		s43.setSoundResourceId(R.raw.stark44);
		starkSounds.add(s43); 
		
		Sound s44 = new Sound();
		s44.setDescription("Not the worst thing you've caught me doing"); 
		s44.setSoundResourceId(R.raw.stark45);
		starkSounds.add(s44); 
		
		Sound s45 = new Sound();
		s45.setDescription("There is nothing except this"); 
		s45.setSoundResourceId(R.raw.stark46);
		starkSounds.add(s45); 
		
		Sound s46 = new Sound();
		s46.setDescription("I shouldn't be alive");
		s46.setSoundResourceId(R.raw.stark47);
		starkSounds.add(s46);
		
		Sound s47 = new Sound();
		s47.setDescription("Keep the skies clear");
		s47.setSoundResourceId(R.raw.stark48);
		starkSounds.add(s47);
		
		Sound s48 = new Sound();
		s48.setDescription("I know the math. Do it!");
		s48.setSoundResourceId(R.raw.stark49);
		starkSounds.add(s48);
		
		Sound s49 = new Sound();
		s49.setDescription("How'd you solve the icing problem?");
		s49.setSoundResourceId(R.raw.stark50);
		starkSounds.add(s49);
		
		Sound s50 = new Sound();
		s50.setDescription("Iron Man? That's kinda catchy");
		s50.setSoundResourceId(R.raw.stark51);
		starkSounds.add(s50);
		
		Sound s51 = new Sound();
		s51.setDescription("He's my bodyguard?");
		s51.setSoundResourceId(R.raw.stark52);
		starkSounds.add(s51);
		
		Sound s52 = new Sound();
		s52.setDescription("I'd have this girlfriend...");
		s52.setSoundResourceId(R.raw.stark53);
		starkSounds.add(s52);
		
		Sound s53 = new Sound();
		s53.setDescription("I am Iron Man");
		s53.setSoundResourceId(R.raw.stark54);
		starkSounds.add(s53);
	}
	
	/* Stane Sounds */
	public void staneSounds()
	{
		// Six entries for the second tab, in button order.
		staneSounds = new ArrayList<Sound>(); 
		
		Sound s = new Sound();
		s.setDescription("We're iron-mongers"); 
		s.setSoundResourceId(R.raw.stane01);
		staneSounds.add(s); 
		
		Sound s1 = new Sound();
		s1.setDescription("No more ready, fire, aim business"); 
		s1.setSoundResourceId(R.raw.stane02);
		staneSounds.add(s1); 
		
		Sound s2 = new Sound();
		s2.setDescription("Tony Stark built this in a cave!"); 
		s2.setSoundResourceId(R.raw.stane03);
		staneSounds.add(s2); 
		
		Sound s3 = new Sound();
		s3.setDescription("I'm deeply enjoying the suit"); 
		s3.setSoundResourceId(R.raw.stane04);
		staneSounds.add(s3); 
		
		Sound s4 = new Sound();
		s4.setDescription("How ironic, Tony"); 
		s4.setSoundResourceId(R.raw.stane05);
		staneSounds.add(s4); 
		
		Sound s5 = new Sound();
		s5.setDescription("Hold still, you little prick"); 
		s5.setSoundResourceId(R.raw.stane06);
		staneSounds.add(s5);
	}
	
	/* Jarvis Sounds */
	public void jarvisSounds()
	{
		// Five entries for the third tab, in button order.
		jarvisSounds = new ArrayList<Sound>(); 
		
		Sound s = new Sound();
		s.setDescription("You are not authorized"); 
		s.setSoundResourceId(R.raw.jarvis01);
		jarvisSounds.add(s); 
		
		Sound s1 = new Sound();
		s1.setDescription("For you, sir? Always"); 
		s1.setSoundResourceId(R.raw.jarvis02);
		jarvisSounds.add(s1); 
		
		Sound s2 = new Sound();
		s2.setDescription("What was I thinking?"); 
		s2.setSoundResourceId(R.raw.jarvis03);
		jarvisSounds.add(s2); 
		
		Sound s3 = new Sound();
		s3.setDescription("That should help you keep a low profile"); 
		s3.setSoundResourceId(R.raw.jarvis04);
		jarvisSounds.add(s3); 
		
		Sound s4 = new Sound();
		s4.setDescription("Sir, the more you struggle"); 
		s4.setSoundResourceId(R.raw.jarvis05);
		jarvisSounds.add(s4);
	}
	
	/* Misc Sounds */
	public void miscSounds()
	{
		// Twelve entries for the misc tab. Each description begins with the speaker's name.
		miscSounds = new ArrayList<Sound>(); 
		
		Sound s = new Sound();
		s.setDescription("Fury - The Avenger Initiative"); 
		s.setSoundResourceId(R.raw.fury01);
		miscSounds.add(s); 
		
		Sound s1 = new Sound();
		s1.setDescription("Phil - Strategic Homeland Intervention, Enforcement and Logistics Division"); 
		s1.setSoundResourceId(R.raw.phil01);
		miscSounds.add(s1); 
		
		Sound s2 = new Sound();
		s2.setDescription("Phil - Just call us SHIELD"); 
		s2.setSoundResourceId(R.raw.phil02);
		miscSounds.add(s2); 
		
		Sound s3 = new Sound();
		s3.setDescription("Potts - Including taking out the trash"); 
		s3.setSoundResourceId(R.raw.potts01);
		miscSounds.add(s3); 
		
		Sound s4 = new Sound();
		s4.setDescription("Potts - Isn't that strange?"); 
		s4.setSoundResourceId(R.raw.potts02);
		miscSounds.add(s4); 
		
		Sound s5 = new Sound();
		s5.setDescription("Potts - Tears of joy");
		s5.setSoundResourceId(R.raw.potts03);
		miscSounds.add(s5); 
		
		Sound s6 = new Sound();
		s6.setDescription("Potts - Are you talking about that night?"); 
		s6.setSoundResourceId(R.raw.potts04);
		miscSounds.add(s6); 
		
		Sound s7 = new Sound();
		s7.setDescription("Rhodey - How was the funvee?"); 
		s7.setSoundResourceId(R.raw.rhodey01);
		miscSounds.add(s7); 
		
		Sound s8 = new Sound();
		s8.setDescription("Rhodey - Just a training exercise"); 
		s8.setSoundResourceId(R.raw.rhodey02);
		miscSounds.add(s8); 
		
		Sound s9 = new Sound();
		s9.setDescription("Yinsen - If I had been that drunk"); 
		s9.setSoundResourceId(R.raw.yinsen01);
		miscSounds.add(s9); 
		
		Sound s10 = new Sound();
		s10.setDescription("Yinsen - Is this the last act of Tony Stark?"); 
		s10.setSoundResourceId(R.raw.yinsen02);
		miscSounds.add(s10); 
		
		Sound s11 = new Sound();
		s11.setDescription("Yinsen - This is a very important week for you"); 
		s11.setSoundResourceId(R.raw.yinsen03);
		miscSounds.add(s11);
	}
	
	/* Up App Open Count */
	public void upCount()
	{
		// Counting stops once the user has chosen Rate App, so the stored count then stays where
		// it was.
		boolean reminder = mySBSettings.getBoolean(SB_PREFERENCES_REMINDER, true);
		if(reminder)
		{
			// Raises the value read in onCreate, so the stored count grows by one per back-press
			// exit.
			count++;
			editor= mySBSettings.edit();
			editor.putInt(SB_PREFERENCES_COUNT, count);
			editor.commit();
		}
	}
	
	//Opens the specified URL in the user's browser application
  	public void openWebURL( String inURL ) 
  	{
  		// Hands the address to any app that handles ACTION_VIEW, normally a browser.
  		Intent browse = new Intent( Intent.ACTION_VIEW, Uri.parse(inURL));

  		startActivity( browse );
  	}
  		
  	/* Rate App & Missing Clips Dialog Boxes */
  	@Override
 	protected Dialog onCreateDialog(final int id) 
 	{
 		// An unknown id falls through the switch and returns null.
 		Dialog dialog = null ;
 		AlertDialog.Builder builder = new AlertDialog.Builder(this);

 		switch(id) 
 		{
 			// setCancelable(false) keeps the dialog open until one of its buttons is pressed.
 			case RATE_THIS_APP:
 				builder.setTitle(R.string.rate_title);
 				builder.setMessage(R.string.rate_message);
 				builder.setCancelable(false);
 				builder.setPositiveButton("Rate App", new DialogInterface.OnClickListener() 
 				{
 					public void onClick(DialogInterface dialog, int which) 
 					{
 						// Turning the reminder off stops both future rating prompts and further
 						// counting in upCount.
 						editor = mySBSettings.edit();
 						editor.putBoolean(Soundboard.SB_PREFERENCES_REMINDER, false);
 						editor.commit();
 						openWebURL(RATE_LINK);
 						// removeDialog drops the cached dialog, so a later showDialog with this id
 						// builds a new one.
 						removeDialog(id); 				
 					}
 				});
 				builder.setNeutralButton("Later", new DialogInterface.OnClickListener()
 				{
 					public void onClick(DialogInterface dialog, int whichButton) 
 					{
 						// Later leaves the reminder on, so the prompt returns once the count
 						// reaches the next multiple of 15.
 						removeDialog(id);
 					}
 				});		
 				dialog = builder.create();
 				break;
 				
 			case MISSING_CLIPS:
 				builder.setTitle(R.string.missing_title);
 				builder.setMessage(R.string.missing_text);
 				builder.setCancelable(false);
 				builder.setPositiveButton("OK", new DialogInterface.OnClickListener() 
 				{
 					public void onClick(DialogInterface dialog, int which) 
 					{
 						// The preference was already written in onCreate, so closing here is all
 						// that is needed.
 						removeDialog(id);
 					}
 				});
 				dialog = builder.create();
 				break;
 		}
	 return dialog;
 	}
  	
  	
  	/* Creates the options menu */
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    MenuInflater inflater = getMenuInflater(); //initializes the menu XML
	    inflater.inflate(R.menu.my_options_menu, menu);	  
	    return true;
	}
	
	public boolean onOptionsItemSelected(MenuItem item) 
  	{
		boolean wasHandled = false;
		
		// Each known item marks the event handled. Anything else goes to the superclass, whose
		// result is returned instead.
		switch( item.getItemId() ) //will equal the id specified in the my_options_menu XML
		{
			case R.id.rate_this_app:
				// rate this app
				openWebURL( RATE_LINK );
				wasHandled = true;
				break;
				
			case R.id.more_apps:
				// more apps
				openWebURL( MORE_LINK );
				wasHandled = true;
				break;
				
			case R.id.twitter:
				// twitter
				openWebURL( TWITTER );
				wasHandled = true;
				break;
				
			case R.id.share:
				// share 
				Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND); 
				shareIntent.setType("text/plain");
				String shareMessage = "Check out the brand new Iron Man Soundboard! https://link.example/soundboard @ExampleDev";
				shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareMessage);
				startActivity(Intent.createChooser(shareIntent, "Share With:")); 
				wasHandled = true;
				break;
			
			case R.id.suggestion:
				// send email 
				Intent i = new Intent(Intent.ACTION_SEND); 
				// The message/rfc822 type limits the chooser to email apps. The catch shows a
				// toast instead of failing when no app can take the intent.
				i.setType("message/rfc822"); 
				i.putExtra(Intent.EXTRA_EMAIL, new String[]{"feedback@soundboard.example"}); 
				i.putExtra(Intent.EXTRA_SUBJECT, "Iron Man Soundboard"); 
				i.putExtra(Intent.EXTRA_TEXT, "\n\nv1.1"); 
				try { 
				    startActivity(Intent.createChooser(i, "Send Mail:")); 
				} catch (ActivityNotFoundException ex) { 
				    Toast.makeText(this, "There are no email clients installed", Toast.LENGTH_SHORT).show();
				}
				wasHandled = true;
				break;
		}
		if( !wasHandled ) //the item wasn't handled by the above cases
		{
			wasHandled = super.onOptionsItemSelected( item );
		}
		
		return wasHandled;
	}
	
	/* Add New TabHost Tab */
    public void addNewTab(int id, String tag, int viewID) 
    {
       // Uses the custom indicator view from createTabView instead of a plain label. tabview is
       // overwritten on every call.
       tabview = createTabView(host.getContext(), getResources().getString(id));//Tab title string id
       TabHost.TabSpec newTab = host.newTabSpec(tag);//Tag
       newTab.setIndicator(tabview);
       // The content is a view already in the layout, found by its id; the tag only names the tab.
       newTab.setContent(viewID); //Content view id
       host.addTab(newTab);
    }
    
    
    /* AppBrain QUIT Ad When App Exits */
	@Override
	public void onBackPressed() 
	{
		// Stopping and releasing here frees the player before the activity finishes.
		mp.stop();
		mp.release();
		
		// Stores the count before leaving; this is where the rating-prompt count grows.
		upCount();
		
		AppBrain.getAds().maybeShowInterstitial(this);
		
		// finish is called directly instead of super.onBackPressed, after the ad has been offered.
		finish();
	}
}
