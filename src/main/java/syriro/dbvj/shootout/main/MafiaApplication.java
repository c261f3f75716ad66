/*
 * Sets up the Parse SDK once per process: it registers MafiaScore, connects with the
 * MafiaParseConstants ids and the parse_server string, enables anonymous automatic users with a
 * default ACL, then initializes ParseFacebookUtils.
 */
package syriro.dbvj.shootout.main;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseACL;
import com.parse.ParseFacebookUtils;
import com.parse.ParseObject;
import com.parse.ParseUser;

import syriro.dbvj.shootout.R;
import syriro.dbvj.shootout.parse.MafiaParseConstants;
import syriro.dbvj.shootout.parse.MafiaScore;

public class MafiaApplication extends Application {
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Initializing Parse Android SDK
		ParseObject.registerSubclass(MafiaScore.class);
		// This runs after the MafiaScore registration because Parse needs subclasses registered
		// before initialize.
		Parse.initialize(new Parse.Configuration.Builder(this)
				.applicationId(MafiaParseConstants.APPLICATION_ID)
				.clientKey(MafiaParseConstants.CLIENT_KEY)
				.server(getString(R.string.parse_server)).build());
		
		ParseUser.enableAutomaticUser();
		ParseACL defaultACL = new ParseACL();
		// An empty ACL grants no public access, and passing true gives the current user read and
		// write access on each new object.
		ParseACL.setDefaultACL(defaultACL, true);
		
		ParseFacebookUtils.initialize(getResources().getString(R.string.app_id));
	}
}
