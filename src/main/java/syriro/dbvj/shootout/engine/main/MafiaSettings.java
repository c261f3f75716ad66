package syriro.dbvj.shootout.engine.main;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Manages the settings functions of the application.
 *
 */
public class MafiaSettings {
	private static final String PREF_NAME = "NYMafiaPreferences";
	/**
	 * 0 is Context.MODE_PRIVATE, so only this app reads the file.
	 */
	private static final int PRIVATE_MODE = 0;
	private static final String BGM_SETTINGS = "MafiaBgmSettings";
	private static final String SFX_SETTINGS = "MafiaSfxSettings";
	private static final String VIB_SETTINGS = "MafiaVibSettings";
	
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    
	/**
     * Creates a new MafiaSettings object.
     * @param context the context
     */
	public MafiaSettings(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
    }
	
	/**
     * Toggles bgm settings.
     */
	public void toggleBgmSetting() {
		editor = pref.edit();
		// A missing key counts as on, so the first toggle turns the setting off. The getters below
		// must keep the same true default.
		editor.putBoolean(BGM_SETTINGS, !pref.getBoolean(BGM_SETTINGS, true));
		// commit writes before returning, so the new value is stored by the time the method ends.
		editor.commit();
	}
	
	/**
     * Toggles sfx settings.
     */
	public void toggleSfxSetting() {
		editor = pref.edit();
		editor.putBoolean(SFX_SETTINGS, !pref.getBoolean(SFX_SETTINGS, true));
		editor.commit();
	}
	
	/**
     * Toggles vibration settings.
     */
	public void toggleVibSetting() {
		editor = pref.edit();
		editor.putBoolean(VIB_SETTINGS, !pref.getBoolean(VIB_SETTINGS, true));
		editor.commit();
	}
	
	/**
     * Returns if the bgm is on.
     * @return true if on, false otherwise
     */
	public boolean isBgmOn() {
		return pref.getBoolean(BGM_SETTINGS, true);
	}
	
	/**
     * Returns if the sfx is on.
     * @return true if on, false otherwise
     */
	public boolean isSfxOn() {
		return pref.getBoolean(SFX_SETTINGS, true);
	}
	
	/**
     * Returns if the vibration is on.
     * @return true if on, false otherwise
     */
	public boolean isVibrationOn() {
		return pref.getBoolean(VIB_SETTINGS, true);
	}
}
