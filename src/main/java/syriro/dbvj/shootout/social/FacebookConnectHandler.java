/*
 * Callback contract: implementers receive onSuccess or onFailure, both taking no arguments.
 */
package syriro.dbvj.shootout.social;

public interface FacebookConnectHandler {

	 public void onSuccess();
	 
     public void onFailure();

}
