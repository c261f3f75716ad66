// Stand-in for the Facebook SDK 3 share dialog (no Facebook app here): present() keeps the presented call in
// FacebookDialog.presented, which a test reads, and returns it.
package com.facebook.widget;

import android.app.Activity;

import com.facebook.model.OpenGraphAction;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FacebookDialog {
	public static final List<PendingCall> presented = new CopyOnWriteArrayList<PendingCall>();
	private final PendingCall call;

	private FacebookDialog(PendingCall call) {
		this.call = call;
	}

	public PendingCall present() {
		presented.add(call);
		return call;
	}

	public static final class PendingCall {
	}

	public static final class OpenGraphActionDialogBuilder {
		public OpenGraphActionDialogBuilder(Activity activity, OpenGraphAction action, String actionType, String previewPropertyName) {
		}

		public FacebookDialog build() {
			return new FacebookDialog(new PendingCall());
		}
	}
}
