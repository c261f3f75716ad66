/*
 * Checks the start-up setup done by the Application named in the manifest. It reads what
 * ParseTestState recorded, and reads the Facebook utils' private static application id by
 * reflection; no screen qualifier is set because nothing is drawn.
 */
package syriro.dbvj.shootout.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.parse.ParseFacebookUtils;
import com.parse.ParseTestState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import syriro.dbvj.shootout.Play;
import syriro.dbvj.shootout.R;
import syriro.dbvj.shootout.parse.MafiaParseConstants;
import syriro.dbvj.shootout.parse.MafiaScore;

@RunWith(RobolectricTestRunner.class)
public class MafiaApplicationTest {

	@After
	public void resetParse() {
		ParseTestState.reset();
	}

	/** J1: the manifest's Application sets Parse and the Facebook utils up at start. */
	@Test
	public void startUpInitialisesParseAndFacebook() throws Exception {
		assertTrue(RuntimeEnvironment.getApplication() instanceof MafiaApplication);
		assertEquals(MafiaParseConstants.APPLICATION_ID, ParseTestState.applicationId());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.parse_server), ParseTestState.server());
		assertTrue(ParseTestState.automaticUser());
		assertTrue(ParseTestState.defaultACLForCurrentUser());
		// The MafiaScore subclass must map to the MafiaScore class, the class name the upload test
		// looks for on the server.
		assertEquals("MafiaScore", new MafiaScore().getClassName());
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_id),
				Play.field(ParseFacebookUtils.class, "applicationId").get(null));
	}
}
