// Stand-in for the Facebook SDK 3 Open Graph action: a graph object (see GraphObject.Factory).
package com.facebook.model;

public interface OpenGraphAction extends GraphObject {
}
