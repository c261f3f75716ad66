// Stand-in for the Facebook SDK 3 Open Graph object: a graph object of a given type, to be created along with a post.
package com.facebook.model;

public interface OpenGraphObject extends GraphObject {
	final class Factory {
		private Factory() {
		}

		public static OpenGraphObject createForPost(String type) {
			OpenGraphObject object = GraphObject.Factory.create(OpenGraphObject.class);
			object.setProperty("type", type);
			return object;
		}
	}
}
