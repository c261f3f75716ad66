/*
 * Declares an empty class with no fields, no methods and no superclass but Object.
 */
package syriro.dbvj.shootout.main;

public class SettingsActivity {
}
