/*
 * Shows the save screen, loads an ad, and starts a 15-second countdown. When the countdown ends,
 * the OK button is enabled. Pressing it stores true under the "Save" key of the private "SB_Prefs"
 * preferences and closes the screen.
 */
package ralrira.iron.man.soundboard;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import com.pad.android.iappad.AdController;

public class Save extends Activity
{
	final public static String SB_PREFERENCES = "SB_Prefs";
	final public static String SB_PREFERENCES_SAVE = "Save";
	
	SharedPreferences mySBSettings;
	SharedPreferences.Editor editor;
	CountDownTimer  myTimer;

	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.save);
    
    	String AdId = "YOUR_AD_ID";
    	
    	AdController mySave = new AdController(this, AdId);
    	mySave.loadAd();
    	
    	// The timer runs 15000 ms and ticks every 1000 ms. Ticks do nothing, so only onFinish
    	// acts.
    	myTimer = new CountDownTimer(15000, 1000) 
    	{
     		public void onTick(long millisUntilFinished) 
    		{ 
    			// nothing to do 
    		}

    		public void onFinish() 
    		{
    			myTimer.cancel();
    			// The click listener is attached only here, so clicks before the countdown ends
    			// cannot save the flag.
    			Button btn1 = (Button) findViewById(R.id.btnOK);
				btn1.setEnabled(true);
				btn1.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v)
					{
						mySBSettings = getSharedPreferences(SB_PREFERENCES, Activity.MODE_PRIVATE);
						editor = mySBSettings.edit();
						// Writes true under "Save" in "SB_Prefs". Commit writes before finish
						// closes the screen.
						editor.putBoolean(SB_PREFERENCES_SAVE, true);
						editor.commit();
						finish();
					}
				});    			
    		}
    	}.start(); 
    }

	@Override
	public void onDestroy()
	{
		// A screen closed before the 15 seconds are up stops its timer with it.
		myTimer.cancel();
		super.onDestroy();
	}
}
