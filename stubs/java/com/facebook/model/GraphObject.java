// Stand-in for the Facebook SDK 3 graph object: properties by name, kept in a map.
package com.facebook.model;

import java.util.HashMap;
import java.util.Map;

public interface GraphObject {
	Object getProperty(String propertyName);

	void setProperty(String propertyName, Object propertyValue);

	final class Factory {
		private Factory() {
		}

		public static GraphObject create() {
			return new MapGraphObject();
		}

		public static <T extends GraphObject> T create(Class<T> graphObjectClass) {
			return graphObjectClass.cast(new MapGraphObject());
		}
	}

	// One class behind every graph object type the game asks for.
	final class MapGraphObject implements OpenGraphAction, OpenGraphObject {
		private final Map<String, Object> properties = new HashMap<String, Object>();

		@Override
		public Object getProperty(String propertyName) {
			return properties.get(propertyName);
		}

		@Override
		public void setProperty(String propertyName, Object propertyValue) {
			properties.put(propertyName, propertyValue);
		}

		@Override
		public String toString() {
			return properties.toString();
		}
	}
}
