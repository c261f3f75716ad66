// Stand-in for the Facebook SDK 3 graph request (no Facebook servers here): executeAsync() keeps each post of an open
// session in Request.sent, which a test reads, and answers it with the new post's id. The callback is posted to the
// main looper, like an answer arriving later.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.model.GraphObject;

import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Request {
	public static final List<Request> sent = new CopyOnWriteArrayList<Request>();
	private static final Random random = new Random();

	private final Session session;
	private final String graphPath;
	private final Bundle parameters;
	private final HttpMethod httpMethod;
	private final Callback callback;

	public interface Callback {
		void onCompleted(Response response);
	}

	public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
		this.session = session;
		this.graphPath = graphPath;
		this.parameters = parameters != null ? new Bundle(parameters) : new Bundle();
		this.httpMethod = httpMethod;
		this.callback = callback;
	}

	public String getGraphPath() {
		return graphPath;
	}

	public Bundle getParameters() {
		return parameters;
	}

	public void executeAsync() {
		final Response response;
		if (session == null || !session.isOpened())
			response = new Response(null, new FacebookRequestError("The session is not open."));
		else if (httpMethod != HttpMethod.POST)
			response = new Response(null, new FacebookRequestError("The stand-in answers posts only."));
		else {
			sent.add(this);
			GraphObject result = GraphObject.Factory.create();
			result.setProperty("id", String.valueOf(1 + (random.nextLong() >>> 1) % 999999999999999L));
			response = new Response(result, null);
		}
		if (callback == null) return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onCompleted(response);
			}
		});
	}
}
