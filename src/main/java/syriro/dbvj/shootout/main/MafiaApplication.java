package syriro.dbvj.shootout.main;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseFacebookUtils;
import com.parse.ParseUser;

import syriro.dbvj.shootout.R;

public class MafiaApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Initializing Parse Android SDK
		Parse.initialize(this, "YOUR_PARSE_APPLICATION_ID",
		      				  "YOUR_PARSE_CLIENT_KEY");
		
		ParseUser.enableAutomaticUser();
		ParseACL defaultACL = new ParseACL();
		// New objects get this default ACL, and the true flag also gives the current user read and
		// write access to each one.
		ParseACL.setDefaultACL(defaultACL, true);
		
		ParseFacebookUtils.initialize(getResources().getString(R.string.app_id));
	}
}
